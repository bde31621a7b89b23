/*
 * Supplies PersonalizedEntryPointsConfigDataStore objects to a Dagger graph by taking a
 * Preferences DataStore from an injected provider and passing it to the constructor. create wraps
 * a provider in a new factory, and get resolves that provider and hands the result to newInstance.
 * newInstance can also be called directly with a DataStore that is already built.
 */
package com.meltarix.portal.personalizedentrypoints.config;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.personalizedentrypoints.di.PersonalizedEntryPointsDataStore")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizedEntryPointsConfigDataStore_Factory implements Factory<PersonalizedEntryPointsConfigDataStore> {
  // Source of the DataStore handed to each new config store. It is queried on every get call, not
  // when the factory is built.
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private PersonalizedEntryPointsConfigDataStore_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PersonalizedEntryPointsConfigDataStore get() {
    return newInstance(dataStoreProvider.get());
  }

  public static PersonalizedEntryPointsConfigDataStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PersonalizedEntryPointsConfigDataStore_Factory(dataStoreProvider);
  }

  public static PersonalizedEntryPointsConfigDataStore newInstance(
      DataStore<Preferences> dataStore) {
    return new PersonalizedEntryPointsConfigDataStore(dataStore);
  }
}
