/*
 * Builds a FedCMDataStore around a Preferences DataStore by calling its constructor. Each get
 * fetches the DataStore and creates a new wrapper, so callers only share one instance if the
 * component caches it.
 */
package com.meltarix.portal.android.mail.login.fedcm.data;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FedCMDataStore_Factory implements Factory<FedCMDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private FedCMDataStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FedCMDataStore get() {
    return newInstance(dataStoreProvider.get());
  }

  public static FedCMDataStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new FedCMDataStore_Factory(dataStoreProvider);
  }

  public static FedCMDataStore newInstance(DataStore<Preferences> dataStore) {
    // The constructor is called directly, so the result is never null and no null check is needed.
    return new FedCMDataStore(dataStore);
  }
}
