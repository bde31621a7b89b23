/*
 * Constructs RemoteConfigsRepositoryImpl for Dagger from five providers: the RemoteConfig parser
 * registry, a NetworkDataSource, a LocalDataSource, a TrackingHelper and the AccountManager.
 * create stores the providers without calling them. Each get resolves all five in constructor
 * order and passes them to newInstance, which returns a new repository. The same type is the
 * delegate taken by DebugRemoteConfigsRepository_Factory.
 */
package com.meltarix.portal.android.remoteconfig.internal;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser;
import com.meltarix.portal.android.remoteconfig.internal.data.local.LocalDataSource;
import com.meltarix.portal.android.remoteconfig.internal.data.network.NetworkDataSource;
import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper;
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class RemoteConfigsRepositoryImpl_Factory
    implements Factory<RemoteConfigsRepositoryImpl> {
  /**
   * Map from each RemoteConfig subclass to its ConfigSetParser. The whole map is fetched on every
   * get and handed to the constructor as it is.
   */
  private final Provider<Map<Class<? extends RemoteConfig>,
      ConfigSetParser<? extends RemoteConfig>>>
      configParsersRegistryProvider;

  private final Provider<NetworkDataSource> networkDataSourceProvider;

  /**
   * The field is named localDataStore, but its type is LocalDataSource, the same type that
   * DebugOverrideApiImpl_Factory names localDataSource.
   */
  private final Provider<LocalDataSource> localDataStoreProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private RemoteConfigsRepositoryImpl_Factory(
      Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>>
          configParsersRegistryProvider,
      Provider<NetworkDataSource> networkDataSourceProvider,
      Provider<LocalDataSource> localDataStoreProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.configParsersRegistryProvider = configParsersRegistryProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public RemoteConfigsRepositoryImpl get() {
    // Arguments are evaluated left to right, so the registry is resolved first and the account
    // manager last. An exception from any provider ends construction before the remaining
    // providers are called.
    return newInstance(
        configParsersRegistryProvider.get(),
        networkDataSourceProvider.get(),
        localDataStoreProvider.get(),
        trackingHelperProvider.get(),
        accountManagerProvider.get());
  }

  public static RemoteConfigsRepositoryImpl_Factory create(
      Provider<Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>>
          configParsersRegistryProvider,
      Provider<NetworkDataSource> networkDataSourceProvider,
      Provider<LocalDataSource> localDataStoreProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new RemoteConfigsRepositoryImpl_Factory(
        configParsersRegistryProvider,
        networkDataSourceProvider,
        localDataStoreProvider,
        trackingHelperProvider,
        accountManagerProvider);
  }

  /**
   * Public and static, so code that already holds the five dependencies can build the repository
   * without providers. Unlike the module helpers that call checkNotNullFromProvides, this method
   * adds no null check of its own.
   */
  public static RemoteConfigsRepositoryImpl newInstance(
      Map<Class<? extends RemoteConfig>, ConfigSetParser<? extends RemoteConfig>>
          configParsersRegistry,
      NetworkDataSource networkDataSource,
      LocalDataSource localDataStore,
      TrackingHelper trackingHelper,
      AccountManager accountManager) {
    return new RemoteConfigsRepositoryImpl(
        configParsersRegistry,
        networkDataSource,
        localDataStore,
        trackingHelper,
        accountManager);
  }
}
