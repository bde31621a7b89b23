/*
 * Builds Downloader instances for Dagger from eight providers: the download executor, transfer
 * queue helper, transfer notification manager, application Context, network utilities, account
 * manager, file notification manager and auto-upload manager. create stores the providers, get
 * resolves each one and passes the values to newInstance, and newInstance calls the Downloader
 * constructor. The argument order is fixed by that constructor, and get, create and newInstance
 * all follow it, so changing the constructor's parameters means changing all three.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Downloader_Factory implements Factory<Downloader> {
    private final Provider<DownloadServiceExecutor> downloadExecutorProvider;

    private final Provider<TransferQueueHelper> transferQueueHelperProvider;

    /**
     * Supplies the TransferNotificationManager, which is separate from the FileNotificationManager
     * provider below.
     */
    private final Provider<TransferNotificationManager> notificationManagerProvider;

    /**
     * Supplies the application Context, passed on as appContext.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<NetworkUtils> networkUtilsProvider;

    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

    /**
     * The name differs from the type: this provider supplies the FileNotificationManager, passed
     * on as the channelManager argument.
     */
    private final Provider<FileNotificationManager> channelManagerProvider;

    private final Provider<AutoUploadManager> autoUploadManagerProvider;

    /**
     * Private, so callers go through create.
     */
    private Downloader_Factory(
            Provider<DownloadServiceExecutor> downloadExecutorProvider,
            Provider<TransferQueueHelper> transferQueueHelperProvider,
            Provider<TransferNotificationManager> notificationManagerProvider,
            Provider<Context> appContextProvider,
            Provider<NetworkUtils> networkUtilsProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<FileNotificationManager> channelManagerProvider,
            Provider<AutoUploadManager> autoUploadManagerProvider) {
        this.downloadExecutorProvider = downloadExecutorProvider;
        this.transferQueueHelperProvider = transferQueueHelperProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.appContextProvider = appContextProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.channelManagerProvider = channelManagerProvider;
        this.autoUploadManagerProvider = autoUploadManagerProvider;
    }

    @Override
    public Downloader get() {
        // Each call resolves every provider again and builds a new Downloader; whether
        // dependencies are shared across Downloaders depends on each provider's scope, not on this
        // factory.
        return newInstance(
                downloadExecutorProvider.get(),
                transferQueueHelperProvider.get(),
                notificationManagerProvider.get(),
                appContextProvider.get(),
                networkUtilsProvider.get(),
                onlineStorageAccountManagerProvider.get(),
                channelManagerProvider.get(),
                autoUploadManagerProvider.get());
    }

    /**
     * Only stores the providers; no dependency is resolved here.
     */
    public static Downloader_Factory create(
            Provider<DownloadServiceExecutor> downloadExecutorProvider,
            Provider<TransferQueueHelper> transferQueueHelperProvider,
            Provider<TransferNotificationManager> notificationManagerProvider,
            Provider<Context> appContextProvider,
            Provider<NetworkUtils> networkUtilsProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<FileNotificationManager> channelManagerProvider,
            Provider<AutoUploadManager> autoUploadManagerProvider) {
        return new Downloader_Factory(
                downloadExecutorProvider,
                transferQueueHelperProvider,
                notificationManagerProvider,
                appContextProvider,
                networkUtilsProvider,
                onlineStorageAccountManagerProvider,
                channelManagerProvider,
                autoUploadManagerProvider);
    }

    /**
     * Builds a Downloader from ready values without providers; the argument order matches the
     * Downloader constructor.
     */
    public static Downloader newInstance(DownloadServiceExecutor downloadExecutor,
            TransferQueueHelper transferQueueHelper, TransferNotificationManager notificationManager,
            Context appContext, NetworkUtils networkUtils, OnlineStorageAccountManager onlineStorageAccountManager,
            FileNotificationManager channelManager, AutoUploadManager autoUploadManager) {
        return new Downloader(downloadExecutor, transferQueueHelper, notificationManager, appContext, networkUtils,
                onlineStorageAccountManager, channelManager, autoUploadManager);
    }
}
