/*
 * Builds TimelineSearchSpotlightStore instances for Dagger. The factory holds a Context provider,
 * and each get() call pulls a Context from it and passes that Context to newInstance, which calls
 * the store's constructor.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.searchspotlight;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimelineSearchSpotlightStore_Factory implements Factory<TimelineSearchSpotlightStore> {
  private final Provider<Context> contextProvider;

  private TimelineSearchSpotlightStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimelineSearchSpotlightStore get() {
    // The factory caches nothing, so every call asks the provider for a Context and returns a new
    // store.
    return newInstance(contextProvider.get());
  }

  public static TimelineSearchSpotlightStore_Factory create(Provider<Context> contextProvider) {
    return new TimelineSearchSpotlightStore_Factory(contextProvider);
  }

  public static TimelineSearchSpotlightStore newInstance(Context context) {
    return new TimelineSearchSpotlightStore(context);
  }
}
