/*
 * Fills the injectable fields of a BulkUploadService through Dagger's MembersInjector contract.
 * One Provider is kept per dependency, and each injectMembers call asks every provider for a value
 * at that moment. The five fields declared on TransferService are written first, through
 * TransferService_MembersInjector's static methods. The four fields declared on BulkUploadService
 * itself are then written through the static inject methods at the bottom of this class. The
 * static helpers can also be called alone to set a single field, for example when wiring an
 * instance by hand.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadUiState;
import com.meltarix.portal.android.onlinestorage.monitoring.categories.usage.UsageMonitoring;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements MembersInjector for BulkUploadService, so it only assigns fields on an instance that
 * already exists and never constructs one.
 */
public final class BulkUploadService_MembersInjector implements MembersInjector<BulkUploadService> {
  /**
   * Providers are stored instead of values, so nothing is resolved until injectMembers runs, and
   * each call pulls again from the provider.
   */
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * Supplies the FileNotificationManager that ends up in TransferService's channelManager field,
   * which builds the foreground notification.
   */
  private final Provider<FileNotificationManager> channelManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<AutoUploadUiState> autoUploadUiStateProvider;

  /**
   * Supplies the UploadServiceExecutor written into BulkUploadService.executor by injectExecutor.
   */
  private final Provider<UploadServiceExecutor> executorProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<UsageMonitoring> usageMonitoringProvider;

  private final Provider<TransferNotificationManager> notificationManagerProvider;

  /**
   * Stores the nine providers as given, with no null checks, so a null provider only fails later
   * inside injectMembers with a NullPointerException.
   */
  public BulkUploadService_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileNotificationManager> channelManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadUiState> autoUploadUiStateProvider,
      Provider<UploadServiceExecutor> executorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<UsageMonitoring> usageMonitoringProvider,
      Provider<TransferNotificationManager> notificationManagerProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.autoUploadUiStateProvider = autoUploadUiStateProvider;
    this.executorProvider = executorProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.usageMonitoringProvider = usageMonitoringProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<BulkUploadService> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileNotificationManager> channelManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadUiState> autoUploadUiStateProvider,
      Provider<UploadServiceExecutor> executorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<UsageMonitoring> usageMonitoringProvider,
      Provider<TransferNotificationManager> notificationManagerProvider) {
    return new BulkUploadService_MembersInjector(
        networkUtilsProvider,
        onlineStorageAccountManagerProvider,
        channelManagerProvider,
        autoUploadManagerProvider,
        autoUploadUiStateProvider,
        executorProvider,
        transferQueueHelperProvider,
        usageMonitoringProvider,
        notificationManagerProvider);
  }

  @Override
  public void injectMembers(BulkUploadService instance) {
    // These fields belong to TransferService, so the injector for that class performs the
    // assignment.
    TransferService_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    TransferService_MembersInjector.injectOnlineStorageAccountManager(
        instance, onlineStorageAccountManagerProvider.get());
    TransferService_MembersInjector.injectChannelManager(instance, channelManagerProvider.get());
    TransferService_MembersInjector.injectAutoUploadManager(
        instance, autoUploadManagerProvider.get());
    TransferService_MembersInjector.injectAutoUploadUiState(
        instance, autoUploadUiStateProvider.get());
    // From here on the assigned fields are declared on BulkUploadService itself.
    injectExecutor(instance, executorProvider.get());
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectUsageMonitoring(instance, usageMonitoringProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Writes the field directly, which needs package access to BulkUploadService; the value is
   * stored as given, without any null check.
   */
  public static void injectExecutor(BulkUploadService instance, UploadServiceExecutor executor) {
    instance.executor = executor;
  }

  public static void injectTransferQueueHelper(
      BulkUploadService instance, TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectUsageMonitoring(
      BulkUploadService instance, UsageMonitoring usageMonitoring) {
    instance.usageMonitoring = usageMonitoring;
  }

  public static void injectNotificationManager(
      BulkUploadService instance, TransferNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
