/*
 * Wires together the quota repository from six dependencies: a context, the account manager, the
 * fast quota network communicator, the transfer queue helper, a QuotaStore and a coroutine
 * context. FastQuotaNetworkCommunicator_Factory and QuotaStore_Factory in this package can supply
 * the communicator and the store, when the graph routes those types there.
 * QuotaUploadRestarter_Factory in turn takes a provider of this repository. get resolves all six
 * at call time and constructs a new repository.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class QuotaRepository_Factory implements Factory<QuotaRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  /**
   * If the communicator binding does not reuse an instance, resolving this provider builds the
   * whole communicator, including its OkHttp client and account manager.
   */
  private final Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  /**
   * The QuotaStore receives its own context and account manager. A store and a repository built
   * together may or may not share those objects, depending on their scopes.
   */
  private final Provider<QuotaStore> quotaStoreProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private QuotaRepository_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<QuotaStore> quotaStoreProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.fastQuotaNetworkCommunicatorProvider = fastQuotaNetworkCommunicatorProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.quotaStoreProvider = quotaStoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public QuotaRepository get() {
    return new QuotaRepository(contextProvider.get(), accountManagerProvider.get(), fastQuotaNetworkCommunicatorProvider.get(), transferQueueHelperProvider.get(), quotaStoreProvider.get(), ioDispatcherProvider.get());
  }

  public static QuotaRepository_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<QuotaStore> quotaStoreProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    return new QuotaRepository_Factory(contextProvider, accountManagerProvider, fastQuotaNetworkCommunicatorProvider, transferQueueHelperProvider, quotaStoreProvider, ioDispatcherProvider);
  }

  public static QuotaRepository newInstance(Context context,
      OnlineStorageAccountManager accountManager,
      FastQuotaNetworkCommunicator fastQuotaNetworkCommunicator,
      TransferQueueHelper transferQueueHelper, QuotaStore quotaStore,
      CoroutineContext ioDispatcher) {
    return new QuotaRepository(context, accountManager, fastQuotaNetworkCommunicator, transferQueueHelper, quotaStore, ioDispatcher);
  }
}
