/*
 * Fills QueueWorkerService's two @Inject fields for Dagger. injectMembers() takes a NetworkUtils
 * and an OnlineStorageAccountManager from the providers stored by create() and assigns each
 * through a static setter. The static setters can also be called directly with ready values.
 */
package com.meltarix.portal.android.onlinestorage.service;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class QueueWorkerService_MembersInjector implements MembersInjector<QueueWorkerService> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private QueueWorkerService_MembersInjector(Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public void injectMembers(QueueWorkerService instance) {
    // Both providers are queried on every call, so each injected instance gets whatever its
    // providers return at that moment.
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  public static MembersInjector<QueueWorkerService> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new QueueWorkerService_MembersInjector(networkUtilsProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * This static method assigns the field directly, which works only because QueueWorkerService
   * declares its injected fields package-private rather than private.
   */
  public static void injectNetworkUtils(QueueWorkerService instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectOnlineStorageAccountManager(QueueWorkerService instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
