/*
 * Supplies SuggestionsMerger objects to Dagger through one shared factory that has no state; each
 * get() builds a new merger.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search;

import dagger.internal.Factory;

/**
 * A {@linkplain Factory factory} for creating {@linkplain SuggestionsMerger
 * SuggestionsMerger} instances.
 */
public final class SuggestionsMerger_Factory implements Factory<SuggestionsMerger> {
  @Override
  public SuggestionsMerger get() {
    return newInstance();
  }

  public static SuggestionsMerger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuggestionsMerger newInstance() {
    return new SuggestionsMerger();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, at the latest on the first create() call;
     * create() always returns this object.
     */
    static final SuggestionsMerger_Factory INSTANCE = new SuggestionsMerger_Factory();

    private InstanceHolder() {
    }
  }
}
