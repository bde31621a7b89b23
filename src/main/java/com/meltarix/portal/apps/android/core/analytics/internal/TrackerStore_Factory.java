/*
 * Supplies TrackerStore objects to the dependency graph: create wraps a SharedPreferences
 * provider, and each get call pulls preferences from that provider and passes them to newInstance,
 * which builds a new TrackerStore.
 */
package com.meltarix.portal.apps.android.core.analytics.internal;

import android.content.SharedPreferences;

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
public final class TrackerStore_Factory implements Factory<TrackerStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private TrackerStore_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrackerStore get() {
    // The provider is asked on every call, not once at construction, so each TrackerStore receives
    // whatever preferences instance the provider hands out at that moment.
    return newInstance(preferencesProvider.get());
  }

  public static TrackerStore_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new TrackerStore_Factory(preferencesProvider);
  }

  public static TrackerStore newInstance(SharedPreferences preferences) {
    return new TrackerStore(preferences);
  }
}
