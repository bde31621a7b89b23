/*
 * Transfer service that runs queued uploads, both automatic and manual, on an injected executor
 * and records backup usage for each runnable it starts. Callers use startAsyncUpload, which hands
 * an UploadRunnable to a CancellableExecutor and shows a toast for manual uploads. The runnable
 * resolves each source's display name and size, offers it to the transfer queue and kicks the
 * transfer services, which then pull items through collectNextItem. Automatic and manual uploads
 * pause and resume separate notifications. The connection type needed for rescheduling depends on
 * whether pending uploads may use a cellular connection.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.monitoring.categories.usage.UsageMonitoring;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableRunnable;
import com.meltarix.portal.android.onlinestorage.transfer.Source;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferSmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BulkUploadService extends TransferService {

    @Inject
    UploadServiceExecutor executor;

    @Inject
    TransferQueueHelper transferQueueHelper;

    @Inject
    TransferNotificationManager notificationManager;

    @Inject
    UsageMonitoring usageMonitoring;

    public BulkUploadService() {
        super();

        // Injection runs in the constructor so that notificationManager and usageMonitoring are
        // set before onCreate and execute use them.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    protected TransferItem collectNextItem() {
        return transferQueueHelper.peekUploadItem();
    }

    @Override
    public void onCreate() {
        Timber.d("onCreate");
        super.onCreate();

        // Adds a crash-report breadcrumb each time the service is created, before the upload queue
        // observer is registered.
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("BulkUploadService started", "transfer"));

        notificationManager.registerUploadQueueObserver();

        setNotifications(new TransferSmartDriveNotifications(notificationManager));
    }

    @Override
    String getNotificationTitle() {
        return getString(R.string.cloud_background_upload_service_notification_title);
    }

    @Override
    String getNotificationText() {
        return getString(R.string.cloud_background_upload_service_notification_text);
    }

    public static void startAsyncUpload(final CancellableExecutor executor, Context context, String parentResource,
                                        List<Source> sources, final boolean autoUpload, @NonNull AccountId accountId) {
        // Overload without a share context; it passes null for shareContextAndPin.
        startAsyncUpload(executor, context, parentResource, sources, autoUpload, accountId, null);
    }

    public static void startAsyncUpload(final CancellableExecutor executor, Context context, String parentResource,
                                        List<Source> sources, final boolean autoUpload, @NonNull AccountId accountId, ExternalShareContextWithPin shareContextAndPin) {

        // The executor key separates automatic uploads from manual ones: autouploads or
        // manualuploads.
        executor.execute(autoUpload ? "autouploads" : "manualuploads",
                new UploadRunnable(context, parentResource, sources, accountId, shareContextAndPin));

        // Only manual uploads get a toast, with the plural string chosen by sources.size(); an
        // empty manual list still shows one, with quantity zero.
        if (!autoUpload) {
            StyledToast.make(context, context.getResources().
                    getQuantityString(R.plurals.cloud_dialog_insert_toast_background_upload, sources.size()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void pauseNotification(TransferItem transferItem) {
        // Automatic transfers use 1341, the same id that getForegroundNotificationId returns, and
        // manual transfers use 1337.
        if (transferItem.isAutomaticTransfer()) {
            notificationManager.markNotificationAsPaused(1341, true);
        } else {
            notificationManager.markNotificationAsPaused(1337, true);
        }
    }

    @Override
    protected void resumeNotification(TransferItem transferItem) {
        if (transferItem.isAutomaticTransfer()) {
            notificationManager.markNotificationAsPaused(1341, false);
        } else {
            notificationManager.markNotificationAsPaused(1337, false);
        }
    }

    @Override
    public int requiredConnectionTypeForRescheduling() {
        // Returns -1 while pending uploads may go over a cellular connection and 1 otherwise,
        // whereas BulkDownloadService always returns -1.
        return transferQueueHelper.hasPendingUploadItemsForCellularConnection() ? -1 : 1;
    }

    @Override
    protected void execute(Runnable runnable) {
        // Usage is tracked under BACKUP once per executed runnable, after the runnable is handed
        // to the executor, for manual and automatic uploads alike.
        executor.execute(runnable);
        usageMonitoring.trackUsage(UsageMonitoring.Location.BACKUP);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        notificationManager.unregisterUploadQueueObserver();
        super.onDestroy();
    }

    @Override
    int getForegroundNotificationId() {
        return 1341;
    }

    /**
     * Static nested class, so it reaches the queue helper through the application component rather
     * than through the service's injected field.
     */
    private static class UploadRunnable extends CancellableRunnable {

        private final Context context;

        private final String parentResource;

        private final List<Source> sources;

        private final AccountId accountId;

        private final ExternalShareContextWithPin shareContextAndPin;

        UploadRunnable(final Context context, final String parentResource, final List<Source> sources,
                       @NonNull final AccountId accountId, final ExternalShareContextWithPin shareContextAndPin) {
            this.context = context;
            this.parentResource = parentResource;
            this.sources = sources;
            this.accountId = accountId;
            this.shareContextAndPin = shareContextAndPin;
        }

        @Override
        public void run() {

            // An empty source list skips queuing and its breadcrumb, but the services are still
            // kicked.
            if (!sources.isEmpty()) {
                enqueueUploadInDatabase();
            }

            startService();
        }

        private void enqueueUploadInDatabase() {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb(
                    "BulkUploadService.enqueueUploadInDatabase", "transfer",
                    Collections.singletonMap("numberOfElements", String.valueOf(sources.size()))));
            // i counts only the sources actually offered, because it is incremented inside the
            // cancellation check.
            int i = 0;
            for (Source source : sources) {
                // After cancellation the loop keeps iterating but offers nothing more, and sources
                // already offered stay queued.
                if (!isCancelled()) {
                    // The name and size are resolved through the content resolver for each
                    // source's URI and passed to offerUploadItem as first and second.
                    Pair<String, Long> fileInfo = ResourceHelper.getDisplayNameAndSizeByUri(context.getContentResolver(), source.getUri());
                    ComponentProvider.getApplicationComponent().getTransferQueueHelper().offerUploadItem(accountId, parentResource, source, fileInfo.first, fileInfo.second, shareContextAndPin);

                    // kick the services early for large batches so transfers start before everything is queued
                    if (i == 5 && sources.size() > 100) {
                        // Worked example: with 150 sources the services are kicked right after the
                        // sixth offer, when i is 5, and again by run after the loop; with exactly
                        // 100 sources only run's kick happens.
                        startService();
                    }
                    i++;
                }
            }
        }

        private void startService() {
            ComponentProvider.getApplicationComponent()
                    .getTransferQueueHelper().
                    kickTransferServices();
        }
    }
}
