/*
 * Dagger factory that keeps three providers and, on each get(), asks every provider for its
 * current instance and builds a new LoginHelper from them.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginHelper_Factory implements Factory<LoginHelper> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<NavigationStore> navigationStoreProvider;

  private LoginHelper_Factory(Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<NavigationStore> navigationStoreProvider) {
    this.hostApiProvider = hostApiProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.navigationStoreProvider = navigationStoreProvider;
  }

  @Override
  public LoginHelper get() {
    // Providers are read in constructor order: host API, account manager, navigation store.
    return newInstance(hostApiProvider.get(), onlineStorageAccountManagerProvider.get(), navigationStoreProvider.get());
  }

  public static LoginHelper_Factory create(Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<NavigationStore> navigationStoreProvider) {
    // Each call builds a new factory, because this one holds providers, unlike the shared instance
    // in FileUtilsWrapper_Factory.
    return new LoginHelper_Factory(hostApiProvider, onlineStorageAccountManagerProvider, navigationStoreProvider);
  }

  public static LoginHelper newInstance(HostApi hostApi,
      OnlineStorageAccountManager onlineStorageAccountManager, NavigationStore navigationStore) {
    // The argument order matches the LoginHelper constructor, not the order of its fields.
    return new LoginHelper(hostApi, onlineStorageAccountManager, navigationStore);
  }
}
