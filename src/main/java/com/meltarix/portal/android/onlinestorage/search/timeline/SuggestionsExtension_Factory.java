/*
 * Supplies SuggestionsExtension instances built from a Context provider: create stores the
 * provider, and get resolves it and passes the Context to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuggestionsExtension_Factory implements Factory<SuggestionsExtension> {
  private final Provider<Context> contextProvider;

  private SuggestionsExtension_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SuggestionsExtension get() {
    // A fresh SuggestionsExtension per call, built around whatever Context the provider returns at
    // that moment.
    return newInstance(contextProvider.get());
  }

  public static SuggestionsExtension_Factory create(Provider<Context> contextProvider) {
    return new SuggestionsExtension_Factory(contextProvider);
  }

  public static SuggestionsExtension newInstance(Context context) {
    return new SuggestionsExtension(context);
  }
}
