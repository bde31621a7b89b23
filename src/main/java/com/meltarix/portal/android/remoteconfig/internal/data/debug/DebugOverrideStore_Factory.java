/*
 * Builds DebugOverrideStore objects for Dagger from a DataStore of Preferences. create wraps the
 * DataStore provider in a factory, and each get call resolves that provider and hands the result
 * to newInstance, which calls the store's constructor. The factory caches nothing, so two get
 * calls give two separate stores.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.debug;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class DebugOverrideStore_Factory implements Factory<DebugOverrideStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private DebugOverrideStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DebugOverrideStore get() {
    return newInstance(dataStoreProvider.get());
  }

  public static DebugOverrideStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new DebugOverrideStore_Factory(dataStoreProvider);
  }

  public static DebugOverrideStore newInstance(DataStore<Preferences> dataStore) {
    return new DebugOverrideStore(dataStore);
  }
}
