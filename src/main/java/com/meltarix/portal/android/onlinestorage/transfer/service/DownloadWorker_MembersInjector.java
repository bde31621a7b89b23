/*
 * Fills the downloader, file notification manager and notification manager proxy fields of a
 * DownloadWorker from Dagger providers. injectMembers fetches one value from each provider per
 * call and assigns them, in that order, through the static inject methods. These methods write the
 * worker's fields directly and can also be called one at a time.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DownloadWorker_MembersInjector implements MembersInjector<DownloadWorker> {
    private final Provider<Downloader> downloaderProvider;

    private final Provider<FileNotificationManager> fileNotificationManagerProvider;

    private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    /**
     * Only reachable through create; it holds providers rather than values, so nothing is resolved
     * until injectMembers runs.
     */
    private DownloadWorker_MembersInjector(
            Provider<Downloader> downloaderProvider,
            Provider<FileNotificationManager> fileNotificationManagerProvider,
            Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
        this.downloaderProvider = downloaderProvider;
        this.fileNotificationManagerProvider = fileNotificationManagerProvider;
        this.notificationManagerProxyProvider = notificationManagerProxyProvider;
    }

    @Override
    public void injectMembers(DownloadWorker instance) {
        // Each call asks the providers again, so injecting two workers gives shared or separate
        // instances according to each provider's scope.
        injectDownloader(instance, downloaderProvider.get());
        injectFileNotificationManager(instance, fileNotificationManagerProvider.get());
        injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
    }

    public static MembersInjector<DownloadWorker> create(
            Provider<Downloader> downloaderProvider,
            Provider<FileNotificationManager> fileNotificationManagerProvider,
            Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
        return new DownloadWorker_MembersInjector(
                downloaderProvider,
                fileNotificationManagerProvider,
                notificationManagerProxyProvider);
    }

    /**
     * Plain field assignment with no null check.
     */
    public static void injectDownloader(DownloadWorker instance, Downloader downloader) {
        instance.downloader = downloader;
    }

    public static void injectFileNotificationManager(
            DownloadWorker instance, FileNotificationManager fileNotificationManager) {
        instance.fileNotificationManager = fileNotificationManager;
    }

    public static void injectNotificationManagerProxy(
            DownloadWorker instance, NotificationManagerProxy notificationManagerProxy) {
        instance.notificationManagerProxy = notificationManagerProxy;
    }
}
