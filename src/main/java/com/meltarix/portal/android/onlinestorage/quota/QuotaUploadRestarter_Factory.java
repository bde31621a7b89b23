/*
 * Builds QuotaUploadRestarter objects for the Dagger graph from four providers: a quota
 * repository, a transfer queue helper, the account manager and a coroutine context. create stores
 * the providers once. Each get call then pulls a value from every provider and passes them to the
 * constructor. newInstance takes ready values instead and skips the providers.
 */
package com.meltarix.portal.android.onlinestorage.quota;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class QuotaUploadRestarter_Factory implements Factory<QuotaUploadRestarter> {
  /**
   * Held for the factory's lifetime and read only inside get, so the repository is resolved each
   * time an instance is built, not when the factory is created.
   */
  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * The coroutine context handed to the restarter as its dispatcher; which context it is comes
   * from the binding, not from this class.
   */
  private final Provider<CoroutineContext> dispatcherProvider;

  private QuotaUploadRestarter_Factory(Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public QuotaUploadRestarter get() {
    return new QuotaUploadRestarter(quotaRepositoryProvider.get(), transferQueueHelperProvider.get(), onlineStorageAccountManagerProvider.get(), dispatcherProvider.get());
  }

  public static QuotaUploadRestarter_Factory create(Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    return new QuotaUploadRestarter_Factory(quotaRepositoryProvider, transferQueueHelperProvider, onlineStorageAccountManagerProvider, dispatcherProvider);
  }

  public static QuotaUploadRestarter newInstance(QuotaRepository quotaRepository,
      TransferQueueHelper transferQueueHelper,
      OnlineStorageAccountManager onlineStorageAccountManager, CoroutineContext dispatcher) {
    return new QuotaUploadRestarter(quotaRepository, transferQueueHelper, onlineStorageAccountManager, dispatcher);
  }
}
