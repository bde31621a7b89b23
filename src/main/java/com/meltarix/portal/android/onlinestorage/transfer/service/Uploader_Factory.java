/*
 * Builds Uploader objects for Dagger from nine providers, one for each constructor argument, in
 * the constructor's order. create stores the providers. get reads every provider once per call and
 * passes the results to newInstance, which runs the constructor, so each get yields a new
 * Uploader. Nothing is cached here; whether dependencies are shared depends on what the providers
 * themselves return.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Uploader_Factory implements Factory<Uploader> {
  private final Provider<UploadServiceExecutor> uploadExecutorProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  /**
   * Field names follow the constructor parameter names, not the types. This one supplies a
   * TransferNotificationManager, while channelManagerProvider below supplies a
   * FileNotificationManager.
   */
  private final Provider<TransferNotificationManager> notificationManagerProvider;

  /**
   * The Context supplied here is passed straight through as the constructor's appContext argument.
   * This class does not check what kind of Context it is.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<FileNotificationManager> channelManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider;

  /**
   * Every argument is stored as given. A null provider is not rejected here; it fails with a
   * NullPointerException only when get calls it.
   */
  private Uploader_Factory(Provider<UploadServiceExecutor> uploadExecutorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<TransferNotificationManager> notificationManagerProvider,
      Provider<Context> appContextProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileNotificationManager> channelManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider) {
    this.uploadExecutorProvider = uploadExecutorProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.appContextProvider = appContextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.photoBackupAnalyticsHelperProvider = photoBackupAnalyticsHelperProvider;
  }

  @Override
  public Uploader get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // If one throws, the later ones are never asked and no Uploader is created. Calling get twice
    // builds two separate Uploader objects, each with whatever its providers return at that
    // moment.
    return newInstance(uploadExecutorProvider.get(), transferQueueHelperProvider.get(), notificationManagerProvider.get(), appContextProvider.get(), networkUtilsProvider.get(), onlineStorageAccountManagerProvider.get(), channelManagerProvider.get(), autoUploadManagerProvider.get(), photoBackupAnalyticsHelperProvider.get());
  }

  public static Uploader_Factory create(Provider<UploadServiceExecutor> uploadExecutorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<TransferNotificationManager> notificationManagerProvider,
      Provider<Context> appContextProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileNotificationManager> channelManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider) {
    return new Uploader_Factory(uploadExecutorProvider, transferQueueHelperProvider, notificationManagerProvider, appContextProvider, networkUtilsProvider, onlineStorageAccountManagerProvider, channelManagerProvider, autoUploadManagerProvider, photoBackupAnalyticsHelperProvider);
  }

  /**
   * Lets code that already holds all nine dependencies build an Uploader directly. The argument
   * order here must match the Uploader constructor.
   */
  public static Uploader newInstance(UploadServiceExecutor uploadExecutor,
      TransferQueueHelper transferQueueHelper, TransferNotificationManager notificationManager,
      Context appContext, NetworkUtils networkUtils,
      OnlineStorageAccountManager onlineStorageAccountManager,
      FileNotificationManager channelManager, AutoUploadManager autoUploadManager,
      PhotoBackupAnalyticsHelper photoBackupAnalyticsHelper) {
    return new Uploader(uploadExecutor, transferQueueHelper, notificationManager, appContext, networkUtils, onlineStorageAccountManager, channelManager, autoUploadManager, photoBackupAnalyticsHelper);
  }
}
