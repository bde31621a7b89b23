/*
 * Builds RebrandingFeatureConfigDataStore instances for Dagger from four providers: application
 * Context, a Preferences DataStore, RemoteConfigsRepository and BuildInfoProvider. create stores
 * the providers. Each call to get takes one value from every provider and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.rebranding;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RebrandingFeatureConfigDataStore_Factory implements Factory<RebrandingFeatureConfigDataStore> {
  private final Provider<Context> appContextProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<BuildInfoProvider> buildInfoProvider;

  private RebrandingFeatureConfigDataStore_Factory(Provider<Context> appContextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<BuildInfoProvider> buildInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public RebrandingFeatureConfigDataStore get() {
    // The providers are read in constructor argument order, and this factory caches nothing, so
    // each call to get builds a new RebrandingFeatureConfigDataStore.
    return newInstance(appContextProvider.get(), dataStoreProvider.get(), remoteConfigsRepositoryProvider.get(), buildInfoProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain a factory.
   */
  public static RebrandingFeatureConfigDataStore_Factory create(
      Provider<Context> appContextProvider, Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<BuildInfoProvider> buildInfoProvider) {
    return new RebrandingFeatureConfigDataStore_Factory(appContextProvider, dataStoreProvider, remoteConfigsRepositoryProvider, buildInfoProvider);
  }

  /**
   * Being static, this lets a caller that already holds the four dependencies build the store
   * without any providers; the arguments go to the constructor unchanged and in the same order.
   */
  public static RebrandingFeatureConfigDataStore newInstance(Context appContext,
      DataStore<Preferences> dataStore, RemoteConfigsRepository remoteConfigsRepository,
      BuildInfoProvider buildInfoProvider) {
    return new RebrandingFeatureConfigDataStore(appContext, dataStore, remoteConfigsRepository, buildInfoProvider);
  }
}
