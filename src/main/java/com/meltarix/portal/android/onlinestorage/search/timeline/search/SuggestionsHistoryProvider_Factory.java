/*
 * Builds SuggestionsHistoryProvider objects for Dagger from a stored Context supplier; create()
 * wraps the supplier, and each get() constructs a new history provider.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain SuggestionsHistoryProvider
 * SuggestionsHistoryProvider} instances.
 */
public final class SuggestionsHistoryProvider_Factory implements Factory<SuggestionsHistoryProvider> {
  private final Provider<Context> contextProvider;

  private SuggestionsHistoryProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SuggestionsHistoryProvider get() {
    // A Context is requested from the supplier on every call rather than cached, so the factory
    // keeps no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static SuggestionsHistoryProvider_Factory create(Provider<Context> contextProvider) {
    return new SuggestionsHistoryProvider_Factory(contextProvider);
  }

  public static SuggestionsHistoryProvider newInstance(Context context) {
    return new SuggestionsHistoryProvider(context);
  }
}
