/*
 * Builds PhotoBackupRepository objects for Dagger from nine dependencies, covering transfers, auto
 * upload, account, permissions, quota and an IO coroutine context. create stores nine providers in
 * a new factory. get resolves each provider and passes the results to newInstance, which invokes
 * the repository constructor with them in the same order. The provider fields are final and set
 * once, so all per-call work happens in get.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.repository;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class PhotoBackupRepository_Factory implements Factory<PhotoBackupRepository> {
  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<ContainerEvents> containerEventsProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<AutoUploadStore> autoUploadStoreProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<AutoUploadEnabler> autoUploadEnablerProvider;

  /**
   * Carries the coroutine context that the repository receives as its IO dispatcher. It is
   * resolved like any other dependency, so the binding behind this provider decides which context
   * is used.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private, so outside code obtains a factory through create, which passes its nine providers
   * straight through in the same order.
   */
  private PhotoBackupRepository_Factory(
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<ContainerEvents> containerEventsProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.containerEventsProvider = containerEventsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.autoUploadStoreProvider = autoUploadStoreProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.autoUploadEnablerProvider = autoUploadEnablerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PhotoBackupRepository get() {
    // Providers are asked left to right on every call, from the transfer queue helper to the IO
    // dispatcher. Each call constructs a fresh repository, while whether its dependencies are
    // shared instances depends on how each provider is bound.
    return newInstance(transferQueueHelperProvider.get(), autoUploadManagerProvider.get(), containerEventsProvider.get(), accountManagerProvider.get(), autoUploadStoreProvider.get(), androidPermissionsProvider.get(), quotaRepositoryProvider.get(), autoUploadEnablerProvider.get(), ioDispatcherProvider.get());
  }

  public static PhotoBackupRepository_Factory create(
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<ContainerEvents> containerEventsProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    // No provider is resolved here; each one is first touched when get runs.
    return new PhotoBackupRepository_Factory(transferQueueHelperProvider, autoUploadManagerProvider, containerEventsProvider, accountManagerProvider, autoUploadStoreProvider, androidPermissionsProvider, quotaRepositoryProvider, autoUploadEnablerProvider, ioDispatcherProvider);
  }

  /**
   * Forwards the nine values positionally to the repository constructor. Every parameter type is
   * distinct, so a mismatch with that constructor's order fails to compile rather than silently
   * swapping values.
   */
  public static PhotoBackupRepository newInstance(TransferQueueHelper transferQueueHelper,
      AutoUploadManager autoUploadManager, ContainerEvents containerEvents,
      OnlineStorageAccountManager accountManager, AutoUploadStore autoUploadStore,
      AndroidPermissions androidPermissions, QuotaRepository quotaRepository,
      AutoUploadEnabler autoUploadEnabler, CoroutineContext ioDispatcher) {
    return new PhotoBackupRepository(transferQueueHelper, autoUploadManager, containerEvents, accountManager, autoUploadStore, androidPermissions, quotaRepository, autoUploadEnabler, ioDispatcher);
  }
}
