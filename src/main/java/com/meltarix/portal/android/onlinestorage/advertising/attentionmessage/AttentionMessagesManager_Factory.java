/*
 * Dagger factory that builds an AttentionMessagesManager from five dependencies: the attention
 * message store, the host API, a current-time source, the quota repository and the account
 * manager. create only captures the five providers, and nothing is resolved until get. get asks
 * each provider for a value on every call and hands the values to newInstance in constructor
 * order. No instance is cached here, so each get returns a new manager; whether the dependencies
 * are shared depends on the providers supplied.
 */
package com.meltarix.portal.android.onlinestorage.advertising.attentionmessage;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttentionMessagesManager_Factory implements Factory<AttentionMessagesManager> {
  private final Provider<AttentionMessageStore> storeProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private AttentionMessagesManager_Factory(Provider<AttentionMessageStore> storeProvider,
      Provider<HostApi> hostApiProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.storeProvider = storeProvider;
    this.hostApiProvider = hostApiProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public AttentionMessagesManager get() {
    // Providers are queried left to right in the same order as the constructor parameters; a
    // constructor change needs matching changes here and in newInstance.
    return newInstance(storeProvider.get(), hostApiProvider.get(), currentTimeProvider.get(), quotaRepositoryProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static AttentionMessagesManager_Factory create(
      Provider<AttentionMessageStore> storeProvider, Provider<HostApi> hostApiProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new AttentionMessagesManager_Factory(storeProvider, hostApiProvider, currentTimeProvider, quotaRepositoryProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Builds the manager directly from already resolved values, bypassing the providers.
   */
  public static AttentionMessagesManager newInstance(AttentionMessageStore store, HostApi hostApi,
      CurrentTime currentTime, QuotaRepository quotaRepository,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    return new AttentionMessagesManager(store, hostApi, currentTime, quotaRepository, onlineStorageAccountManager);
  }
}
