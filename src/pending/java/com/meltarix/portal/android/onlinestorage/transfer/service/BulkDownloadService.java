/*
 * Transfer service that runs queued downloads and supplies TransferService with download-specific
 * behaviour: the next item from the download queue, the notification texts, pause and resume of
 * one foreground notification, and an injected executor. Callers use the static start methods,
 * which hand a DownloadRunnable to a CancellableExecutor. The runnable offers each resource to the
 * transfer queue and kicks the transfer services, which then pull items through collectNextItem. A
 * download queue observer is registered in onCreate and unregistered in onDestroy.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableRunnable;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferSmartDriveNotifications;

import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;

import timber.log.Timber;

public class BulkDownloadService extends TransferService {

    @Inject
    DownloadServiceExecutor executor;

    @Inject
    TransferQueueHelper transferQueueHelper;

    @Inject
    TransferNotificationManager notificationManager;

    public BulkDownloadService() {
        super();

        // Fields are injected here in the constructor, before onCreate runs, because onCreate
        // already uses notificationManager.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    protected TransferItem collectNextItem() {
        return transferQueueHelper.peekDownloadItem();
    }

    @Override
    public void onCreate() {
        Timber.d("onCreate");
        super.onCreate();

        // Registered after super.onCreate and paired with the unregister call in onDestroy;
        // dropping either call leaves the observer missing or registered past the service's life.
        notificationManager.registerDownloadQueueObserver();

        setNotifications(new TransferSmartDriveNotifications(notificationManager));
    }

    @Override
    String getNotificationTitle() {
        return getString(R.string.cloud_background_download_service_notification_title);
    }

    @Override
    String getNotificationText() {
        return getString(R.string.cloud_background_download_service_notification_text);
    }

    public static void startAsyncDownloadOfExternalShare(@NonNull final CancellableExecutor executor, @NonNull Collection<Resource> items,
                                                         @NonNull final AccountId accountId, ExternalShareContextWithPin shareContextAndPin) {
        // Work is submitted under the key downloads, and a null shareContextAndPin is passed
        // unchanged to offerDownloadItem for each resource.
        executor.execute("downloads", new DownloadRunnable(items, accountId, shareContextAndPin));
    }

    public static void startAsyncDownload(@NonNull final CancellableExecutor executor, @NonNull Collection<Resource> items,
                                          @NonNull final AccountId accountId) {
        startAsyncDownloadOfExternalShare(executor, items, accountId, null);
    }

    @Override
    protected void pauseNotification(TransferItem transferItem) {
        // Uses 1339, the same id that getForegroundNotificationId returns, so pause and resume act
        // on the service's own foreground notification; the transfer item is ignored.
        notificationManager.markNotificationAsPaused(1339, true);
    }

    @Override
    protected void resumeNotification(TransferItem transferItem) {
        notificationManager.markNotificationAsPaused(1339, false);
    }

    @Override
    protected void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        notificationManager.unregisterDownloadQueueObserver();
        super.onDestroy();
    }

    @Override
    int getForegroundNotificationId() {
        return 1339;
    }

    @Override
    public int requiredConnectionTypeForRescheduling() {
        // Always -1, which is the value BulkUploadService returns only when pending uploads may
        // use a cellular connection.
        return -1;
    }

    /**
     * Static nested class with no link to a service instance, so it reaches the transfer queue
     * helper through the application component instead of the injected field.
     */
    private static class DownloadRunnable extends CancellableRunnable {

        private final Collection<Resource> items;

        private final AccountId account;

        private final ExternalShareContextWithPin shareContextAndPin;

        DownloadRunnable(@NonNull final Collection<Resource> items, @NonNull final AccountId accountId, ExternalShareContextWithPin shareContextAndPin) {
            this.items = items;
            this.account = accountId;
            this.shareContextAndPin = shareContextAndPin;
        }

        @Override
        public void run() {

            // Services are kicked both before queuing and after the last offered resource, so the
            // second kick also follows a loop that cancellation cut short.
            startService();

            enqueueDownloadInDatabase();

            startService();
        }

        private void enqueueDownloadInDatabase() {

            Iterator<Resource> iterator = items.iterator();
            // Cancellation is checked before each resource: resources already offered stay queued,
            // and the rest are skipped.
            while (iterator.hasNext() && !isCancelled()) {
                Resource resource = iterator.next();
                ComponentProvider.getApplicationComponent().getTransferQueueHelper().offerDownloadItem(account, resource, shareContextAndPin);
            }
        }

        private void startService() {
            ComponentProvider.getApplicationComponent()
                    .getTransferQueueHelper()
                    .kickTransferServices();
        }
    }
}
