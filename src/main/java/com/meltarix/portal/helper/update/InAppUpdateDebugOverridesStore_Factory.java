/*
 * Dagger factory that builds an InAppUpdateDebugOverridesStore around a preferences DataStore.
 * get() resolves the DataStore Provider and constructs a new store on each call. newInstance lets
 * callers that already hold a DataStore skip the Provider.
 */
package com.meltarix.portal.helper.update;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppUpdateDebugOverridesStore_Factory implements Factory<InAppUpdateDebugOverridesStore> {
  /**
   * Resolved only in get(), so creating the factory does not build the DataStore.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private InAppUpdateDebugOverridesStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public InAppUpdateDebugOverridesStore get() {
    return newInstance(dataStoreProvider.get());
  }

  public static InAppUpdateDebugOverridesStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new InAppUpdateDebugOverridesStore_Factory(dataStoreProvider);
  }

  public static InAppUpdateDebugOverridesStore newInstance(DataStore<Preferences> dataStore) {
    return new InAppUpdateDebugOverridesStore(dataStore);
  }
}
