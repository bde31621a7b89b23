/*
 * Builds PremiumLookAndFeelConfigDataStore objects from a provider of the qualified preferences
 * DataStore. On each get(), it asks that provider for a DataStore and passes it to the
 * constructor, so this factory does no caching of its own; any reuse comes from the wrapper its
 * caller puts around it.
 */
package com.meltarix.portal.premiumlookandfeel.config;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.premiumlookandfeel.di.PremiumLookAndFeelDataStore")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumLookAndFeelConfigDataStore_Factory implements Factory<PremiumLookAndFeelConfigDataStore> {
  // Asked again on every get(), so it decides whether each new instance shares one DataStore.
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private PremiumLookAndFeelConfigDataStore_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PremiumLookAndFeelConfigDataStore get() {
    return newInstance(dataStoreProvider.get());
  }

  public static PremiumLookAndFeelConfigDataStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PremiumLookAndFeelConfigDataStore_Factory(dataStoreProvider);
  }

  // Builds an instance from a DataStore the caller already holds, without going through a
  // provider.
  public static PremiumLookAndFeelConfigDataStore newInstance(DataStore<Preferences> dataStore) {
    return new PremiumLookAndFeelConfigDataStore(dataStore);
  }
}
