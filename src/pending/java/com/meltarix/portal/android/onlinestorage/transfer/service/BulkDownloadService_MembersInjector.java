/*
 * Dagger members injector for BulkDownloadService that holds one provider per injected field.
 * injectMembers first fills the five fields declared on TransferService through
 * TransferService_MembersInjector. It then sets the service's own executor, queue helper and
 * notification manager, taking one fresh value from each provider per call. The static inject
 * methods assign the fields directly, and component code can also call them on their own.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadUiState;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BulkDownloadService_MembersInjector implements MembersInjector<BulkDownloadService> {
  // The first five providers serve fields of the TransferService superclass, and the last three
  // serve fields declared on BulkDownloadService.
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  // Supplies a FileNotificationManager for the field that is injected as channelManager.
  private final Provider<FileNotificationManager> channelManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<AutoUploadUiState> autoUploadUiStateProvider;

  private final Provider<DownloadServiceExecutor> executorProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<TransferNotificationManager> notificationManagerProvider;

  // Stores the providers without calling them; no dependency is resolved until injectMembers runs.
  public BulkDownloadService_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileNotificationManager> channelManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadUiState> autoUploadUiStateProvider,
      Provider<DownloadServiceExecutor> executorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<TransferNotificationManager> notificationManagerProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.autoUploadUiStateProvider = autoUploadUiStateProvider;
    this.executorProvider = executorProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  // Static entry point equivalent to the constructor, taking the same eight providers in the same
  // order.
  public static MembersInjector<BulkDownloadService> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileNotificationManager> channelManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadUiState> autoUploadUiStateProvider,
      Provider<DownloadServiceExecutor> executorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<TransferNotificationManager> notificationManagerProvider) {
    return new BulkDownloadService_MembersInjector(
        networkUtilsProvider,
        onlineStorageAccountManagerProvider,
        channelManagerProvider,
        autoUploadManagerProvider,
        autoUploadUiStateProvider,
        executorProvider,
        transferQueueHelperProvider,
        notificationManagerProvider);
  }

  @Override
  public void injectMembers(BulkDownloadService instance) {
    // Superclass fields are set before the service's own fields, following the field order of the
    // class hierarchy.
    TransferService_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    TransferService_MembersInjector.injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    TransferService_MembersInjector.injectChannelManager(instance, channelManagerProvider.get());
    TransferService_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    TransferService_MembersInjector.injectAutoUploadUiState(instance, autoUploadUiStateProvider.get());
    // executorProvider yields a DownloadServiceExecutor, the executor that
    // BulkDownloadService.execute hands its runnables to.
    injectExecutor(instance, executorProvider.get());
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    // notificationManager is set last, yet BulkDownloadService reads it in onCreate, so injection
    // must finish before onCreate is called.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectExecutor(BulkDownloadService instance,
      DownloadServiceExecutor executor) {
    // These direct field writes require executor, transferQueueHelper and notificationManager to
    // stay non-private on BulkDownloadService.
    instance.executor = executor;
  }

  public static void injectTransferQueueHelper(BulkDownloadService instance,
      TransferQueueHelper transferQueueHelper) {
    // Replaces any value already in the field, so calling it twice leaves the later helper in
    // place.
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectNotificationManager(BulkDownloadService instance,
      TransferNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
