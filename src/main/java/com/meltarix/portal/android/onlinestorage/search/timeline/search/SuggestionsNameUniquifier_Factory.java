/*
 * Supplies SuggestionsNameUniquifier objects to Dagger through one shared factory with no fields;
 * get() and newInstance() both yield a new uniquifier on each call.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search;

import dagger.internal.Factory;

public final class SuggestionsNameUniquifier_Factory implements Factory<SuggestionsNameUniquifier> {
  @Override
  public SuggestionsNameUniquifier get() {
    return newInstance();
  }

  public static SuggestionsNameUniquifier_Factory create() {
    // Always hands back the InstanceHolder singleton.
    return InstanceHolder.INSTANCE;
  }

  public static SuggestionsNameUniquifier newInstance() {
    return new SuggestionsNameUniquifier();
  }

  public static final class InstanceHolder {
    static final SuggestionsNameUniquifier_Factory INSTANCE = new SuggestionsNameUniquifier_Factory();

    private InstanceHolder() {
    }
  }
}
