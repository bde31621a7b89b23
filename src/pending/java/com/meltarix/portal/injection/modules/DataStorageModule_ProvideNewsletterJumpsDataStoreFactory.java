/*
 * Supplies NewsletterJumpConfigDataStore by passing a DataStore<Preferences>, taken from
 * dataStoreProvider, to DataStorageModule.provideNewsletterJumpsDataStore. It carries the same
 * qualifier and singleton scope metadata as DataStorageModule_ProvideDataStoreFactory, whose
 * output type matches this factory's input.
 */
package com.meltarix.portal.injection.modules;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.meltarix.portal.mailview.newsletter.data.NewsletterJumpConfigDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.mailview.di.qualifier.NewsletterJumpDataStore")
@ScopeMetadata("javax.inject.Singleton")
public final class DataStorageModule_ProvideNewsletterJumpsDataStoreFactory implements Factory<NewsletterJumpConfigDataStore> {
  private final DataStorageModule module;

  /**
   * This is read only inside get, so building the factory with create never calls the provider.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private DataStorageModule_ProvideNewsletterJumpsDataStoreFactory(DataStorageModule module,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public NewsletterJumpConfigDataStore get() {
    // The DataStore is obtained first and then passed to the module. If the provider throws, the
    // module is never called.
    return provideNewsletterJumpsDataStore(module, dataStoreProvider.get());
  }

  public static DataStorageModule_ProvideNewsletterJumpsDataStoreFactory create(
      DataStorageModule module, Provider<DataStore<Preferences>> dataStoreProvider) {
    return new DataStorageModule_ProvideNewsletterJumpsDataStoreFactory(module, dataStoreProvider);
  }

  public static NewsletterJumpConfigDataStore provideNewsletterJumpsDataStore(
      DataStorageModule instance, DataStore<Preferences> dataStore) {
    // A null result from the module raises NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsletterJumpsDataStore(dataStore));
  }
}
