/*
 * Supplies a preferences DataStore under the NewsletterJumpDataStore qualifier by passing a
 * provided Context to DataStorageModule.provideDataStore. Its output type, DataStore<Preferences>,
 * is what DataStorageModule_ProvideNewsletterJumpsDataStoreFactory reads through
 * dataStoreProvider. That gives a chain of Context, then DataStore, then
 * NewsletterJumpConfigDataStore.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.mailview.di.qualifier.NewsletterJumpDataStore")
@ScopeMetadata("javax.inject.Singleton")
public final class DataStorageModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final DataStorageModule module;

  private final Provider<Context> contextProvider;

  private DataStorageModule_ProvideDataStoreFactory(DataStorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // The singleton scope in @ScopeMetadata is not enforced inside this class. Repeated direct get
    // calls would each ask the module for a new DataStore.
    return provideDataStore(module, contextProvider.get());
  }

  public static DataStorageModule_ProvideDataStoreFactory create(DataStorageModule module,
      Provider<Context> contextProvider) {
    return new DataStorageModule_ProvideDataStoreFactory(module, contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(DataStorageModule instance,
      Context context) {
    // A null store from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(context));
  }
}
