/*
 * Builds RemoteConfigDebugDataStore objects for Dagger from a Preferences DataStore and a boxed
 * isQaBuild flag. get resolves both providers and passes them to newInstance in constructor order.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigDebugDataStore_Factory implements Factory<RemoteConfigDebugDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Boolean> isQaBuildProvider;

  private RemoteConfigDebugDataStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Boolean> isQaBuildProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.isQaBuildProvider = isQaBuildProvider;
  }

  @Override
  public RemoteConfigDebugDataStore get() {
    // The flag is read from its provider on every get, so each store receives whatever value the
    // provider returns at that moment. The factory does not hold the flag itself.
    return newInstance(dataStoreProvider.get(), isQaBuildProvider.get());
  }

  public static RemoteConfigDebugDataStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider, Provider<Boolean> isQaBuildProvider) {
    return new RemoteConfigDebugDataStore_Factory(dataStoreProvider, isQaBuildProvider);
  }

  public static RemoteConfigDebugDataStore newInstance(DataStore<Preferences> dataStore, Boolean isQaBuild) {
    return new RemoteConfigDebugDataStore(dataStore, isQaBuild);
  }
}
