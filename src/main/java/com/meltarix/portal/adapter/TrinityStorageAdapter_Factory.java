/*
 * Provides TrinityStorageAdapter objects for Dagger by fetching Preferences from the stored
 * provider and passing it to the adapter's constructor.
 */
package com.meltarix.portal.adapter;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrinityStorageAdapter_Factory implements Factory<TrinityStorageAdapter> {
  private final Provider<Preferences> preferencesProvider;

  private TrinityStorageAdapter_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrinityStorageAdapter get() {
    // Preferences is resolved anew on every call, so the provider's scope decides whether adapters
    // share one Preferences object.
    return newInstance(preferencesProvider.get());
  }

  public static TrinityStorageAdapter_Factory create(Provider<Preferences> preferencesProvider) {
    return new TrinityStorageAdapter_Factory(preferencesProvider);
  }

  public static TrinityStorageAdapter newInstance(Preferences preferences) {
    return new TrinityStorageAdapter(preferences);
  }
}
