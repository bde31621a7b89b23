/*
 * Wraps a preferences DataStore provider so Dagger can produce MailDropFeatureConfigDataStore
 * objects, resolving the DataStore only when get is called.
 */
package com.meltarix.portal.android.mail.maildrop.config;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailDropFeatureConfigDataStore_Factory implements
        Factory<MailDropFeatureConfigDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private MailDropFeatureConfigDataStore_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public MailDropFeatureConfigDataStore get() {
    // A new wrapper is made on each call, but the DataStore passed in is whatever the provider
    // returns, so several wrappers may read and write the same preferences store.
    return newInstance(dataStoreProvider.get());
  }

  public static MailDropFeatureConfigDataStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new MailDropFeatureConfigDataStore_Factory(dataStoreProvider);
  }

  public static MailDropFeatureConfigDataStore newInstance(
      DataStore<Preferences> dataStore) {
    return new MailDropFeatureConfigDataStore(dataStore);
  }
}
