/*
 * Turns transfer state reports for uploads, auto uploads and downloads into Android notifications
 * posted through NotificationManagerProxy. Each public entry point takes a type, which is one of
 * the FileNotificationManager notification ids, and switches on it to a private helper that picks
 * that transfer kind's title and icon. The helpers share a few builders: showInitialNotification,
 * updateNotification and updateSingleFileNotification for ongoing progress,
 * buildStaticNotification for paused and success states, and showErrorNotification for failures
 * with a retry button. Taps lead to the upload or download queue, a folder browser or the launcher
 * through PendingIntents built near the end, and dismiss methods cancel by id.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationIntentHandlingService;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueActivity;
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import timber.log.Timber;

public class TransferNotificationBuilder {

    /**
     * Constant gate for log(): while false, every message routed through log() is dropped, while
     * direct Timber.d calls still log.
     */
    private static final boolean EXTENDED_LOGGING = false;

    /**
     * Marks int parameters that must hold one of the FileNotificationManager transfer ids; with
     * SOURCE retention it is discarded at compile time and checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type { }


    @Inject
    Context context;

    @Inject
    FileNotificationManager fileNotificationManager;

    @Inject
    NotificationManagerProxy notificationManagerProxy;

    @Inject
    FolderManagerOpener folderManagerOpener;


    public TransferNotificationBuilder() {
        ComponentProvider.getApplicationComponent().inject(this);
    }


    /**
     * Per-item progress: percentage is on a 0 to 100 scale and itemName becomes the content text;
     * an unknown type is only logged.
     */
    public void showDetailedNotification(@Type int type, int percentage, String itemName) {

        switch (type) {
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                updateSingleUploadNotification(percentage, itemName);
                break;
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                updateSingleAutoUploadNotification(percentage, itemName);
                break;
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                updateSingleDownloadNotification(percentage, itemName);
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }

    }

    /**
     * Posts the first, indeterminate progress notification for a transfer before any counts exist.
     */
    public void showSingleItemNotification(@Type int type) {

        switch (type) {
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                showUploadNotification();
                break;
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                showAutoUploadNotification();
                break;
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                showDownloadNotification();
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }
    }

    /**
     * Cancels only the ongoing progress notification for the type; paused, success and error
     * notifications stay.
     */
    public void hideProgressNotification(@Type int type) {
        switch (type) {
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                dismissUploadNotification();
                break;
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                dismissAutoUploadNotification();
                break;
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                dismissDownloadNotification();
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }
    }

    /**
     * Upload and download each have their own paused id, so the matching paused notification is
     * cancelled.
     */
    public void hidePausedNotification(@Type int type) {
        switch (type) {
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                dismissUploadPausedNotification();
                break;
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                dismissDownloadPausedNotification();
                break;
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                // auto upload has no paused notification
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }
    }

    /**
     * Batch progress driven by the counts in data; see updateNotification for how they map to the
     * bar.
     */
    public void showProgressNotification(@Type int type, NotificationData data) {

        switch (type) {
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                updateUploadNotification(data);
                break;
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                updateAutoUploadNotification(data);
                break;
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                updateDownloadNotification(data);
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }
    }

    /**
     * destinationId matters only for uploads, where it picks the folder to open on tap; upload and
     * auto upload success both post under UPLOAD_SUCCESS_NOTIFICATION_ID, so they share one slot.
     */
    public void showSuccessfulNotification(@Type int type, int numberOfFiles, String destinationId) {
        switch (type) {
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                showDownloadSuccessNotification(numberOfFiles);
                break;
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                showUploadSuccessNotification(numberOfFiles, destinationId);
                break;
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                showPhotoBackupSuccessNotification(numberOfFiles);
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }
    }

    /**
     * Upload and auto upload failures share showUploadFailedNotification and therefore the same
     * error id and upload queue target.
     */
    public void showFailedNotification(@Type int type, int numberOfFailedFiles) {

        switch (type) {
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                showDownloadFailedNotification(numberOfFailedFiles);
                break;
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
            case FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID:
                showUploadFailedNotification(numberOfFailedFiles);
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }

    }

    /**
     * Only downloads and manual uploads have a paused state here; an auto upload type falls to the
     * default branch and is only logged.
     */
    public void showPausedNotification(@Type int type) {
        
        switch (type) {
            case FileNotificationManager.DOWNLOAD_NOTIFICATION_ID:
                pauseDownloadNotification();
                break;
            case FileNotificationManager.UPLOAD_NOTIFICATION_ID:
                pauseUploadNotification();
                break;
            default:
                Timber.e("Wrong Type called");
                break;
        }
    }

    private void pauseUploadNotification() {
        Timber.d("pauseUploadNotification");
        String titleText = context.getString(R.string.cloud_notification_title_upload_paused);
        String contentText = context.getResources().getString(R.string.cloud_notification_text_upload_paused);

        // persistent=true attaches a tap intent to the upload queue; the paused notification gets
        // its own id, so it can sit beside the progress one.
        Notification notification = buildStaticNotification(titleText, contentText, android.R.drawable.stat_sys_warning, true, true).build();

        notificationManagerProxy.notify(FileNotificationManager.UPLOAD_PAUSED_NOTIFICATION_ID, notification);
    }

    private void pauseDownloadNotification() {
        Timber.d("pauseDownloadNotification");
        String titleText = context.getString(R.string.cloud_notification_title_download_paused);
        String contentText = context.getResources().getString(R.string.cloud_notification_text_download_paused);

        // isUpload=false sends the tap to the download queue instead.
        Notification notification = buildStaticNotification(titleText, contentText, android.R.drawable.stat_sys_warning, true, false).build();

        notificationManagerProxy.notify(FileNotificationManager.DOWNLOAD_PAUSED_NOTIFICATION_ID, notification);
    }

    private void showUploadNotification() {
        Timber.d("showUploadNotification");

        String titleText = context.getString(R.string.cloud_notification_title_upload_in_progress);
        int smallIcon = android.R.drawable.stat_sys_upload;

        // Shares UPLOAD_NOTIFICATION_ID with the update methods below, so initial, batch and
        // per-item updates all target one notification slot.
        showInitialNotification(titleText, smallIcon, FileNotificationManager.UPLOAD_NOTIFICATION_ID, true);
    }

    private void updateUploadNotification(NotificationData data) {
        Timber.d("updateUploadNotification %s", data.toString());

        String titleText = context.getString(R.string.cloud_notification_title_upload_in_progress);
        int smallIcon = android.R.drawable.stat_sys_upload;

        updateNotification(data, titleText, smallIcon, FileNotificationManager.UPLOAD_NOTIFICATION_ID, true);
    }


    private void updateSingleUploadNotification(int percentage, String itemName) {
        Timber.d("updateSingleUploadNotification %d, %s", percentage, itemName);

        String titleText = context.getString(R.string.cloud_notification_title_upload_in_progress);
        int smallIcon = android.R.drawable.stat_sys_upload;

        updateSingleFileNotification(percentage, titleText, smallIcon, FileNotificationManager.UPLOAD_NOTIFICATION_ID, true, itemName);
    }

    private void showAutoUploadNotification() {
        Timber.d("showAutoUploadNotification");

        String titleText = context.getString(R.string.cloud_notification_title_autoupload_in_progress);
        int smallIcon = android.R.drawable.stat_sys_upload;

        // Auto upload still passes isUpload=true, so tapping it opens the upload queue just like a
        // manual upload.
        showInitialNotification(titleText, smallIcon, FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID, true);
    }

    private void updateAutoUploadNotification(NotificationData data) {
        Timber.d("updateAutoUploadNotification %s", data.toString());

        String titleText = context.getString(R.string.cloud_notification_title_autoupload_in_progress);
        int smallIcon = android.R.drawable.stat_sys_upload;

        updateNotification(data, titleText, smallIcon, FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID, true);
    }


    private void updateSingleAutoUploadNotification(int percentage, String itemName) {
        Timber.d("updateSingleAutoUploadNotification %d, %s", percentage, itemName);

        String titleText = context.getString(R.string.cloud_notification_title_autoupload_in_progress);
        int smallIcon = android.R.drawable.stat_sys_upload;

        updateSingleFileNotification(percentage, titleText, smallIcon, FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID, true, itemName);
    }

    private void showDownloadNotification() {
        Timber.d("showDownloadNotification");

        String titleText = context.getString(R.string.cloud_notification_title_download_in_progress);
        int smallIcon = android.R.drawable.stat_sys_download;

        // Downloads pass isUpload=false, so the tap target becomes the download queue.
        showInitialNotification(titleText, smallIcon, FileNotificationManager.DOWNLOAD_NOTIFICATION_ID, false);
    }

    private void updateDownloadNotification(NotificationData data) {
        Timber.d("updateDownloadNotification %s", data.toString());

        String titleText = context.getString(R.string.cloud_notification_title_download_in_progress);
        int smallIcon = android.R.drawable.stat_sys_download;

        updateNotification(data, titleText, smallIcon, FileNotificationManager.DOWNLOAD_NOTIFICATION_ID, false);
    }


    private void updateSingleDownloadNotification(int percentage, String itemName) {
        // Uses log() rather than Timber.d, so this message stays silent while EXTENDED_LOGGING is
        // false.
        log("updateSingleDownloadNotification %d, %s", percentage, itemName);

        String titleText = context.getString(R.string.cloud_notification_title_download_in_progress);
        int smallIcon = android.R.drawable.stat_sys_download;

        updateSingleFileNotification(percentage, titleText, smallIcon, FileNotificationManager.DOWNLOAD_NOTIFICATION_ID, false, itemName);
    }

    private void showUploadSuccessNotification(int numOfFiles, String destinationResId) {
        Timber.d("showUploadSuccessNotification %d", numOfFiles);

        String titleText = context.getString(R.string.cloud_notification_title_upload_finished);
        // The count is passed both to pick the plural form and as the format argument, e.g. 1
        // selects the singular text and 5 the plural one showing 5.
        String contentText = context.getResources()
                .getQuantityString(R.plurals.cloud_notification_contenttext_xfiles_uploaded, numOfFiles, numOfFiles);
        int smallIcon = android.R.drawable.stat_sys_upload_done;

        // Not persistent, so no queue intent is added; the content intent set next opens the
        // destination folder instead, and auto-cancel removes the notification once tapped.
        Notification notification = buildStaticNotification(titleText, contentText, smallIcon, false, false)
                .setAutoCancel(true)
                .setContentIntent(createOpenUploadedFolderPendingIntent(destinationResId))
                .build();

        notificationManagerProxy.notify(FileNotificationManager.UPLOAD_SUCCESS_NOTIFICATION_ID, notification);
    }

    private void showPhotoBackupSuccessNotification(int numOfFiles) {
        Timber.d("showPhotoBackupSuccessNotification %d", numOfFiles);

        String titleText = context.getString(R.string.cloud_notification_title_photo_backup_finished);
        String contentText = context.getResources()
            .getQuantityString(R.plurals.cloud_notification_contenttext_xfiles_synced, numOfFiles, numOfFiles);
        int smallIcon = android.R.drawable.stat_sys_upload_done;

        Notification notification = buildStaticNotification(titleText, contentText, smallIcon, false, false)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, getSwitchToOnlineStorageTabIntent(), PendingIntent.FLAG_IMMUTABLE))
            .build();

        notificationManagerProxy.notify(FileNotificationManager.UPLOAD_SUCCESS_NOTIFICATION_ID, notification);
    }

    private void showDownloadSuccessNotification(int numOfFiles) {
        Timber.d("showDownloadSuccessNotification %d", numOfFiles);

        String titleText = context.getString(R.string.cloud_notification_title_download_finished);
        String contentText = context.getResources()
                .getQuantityString(R.plurals.cloud_notification_contenttext_xfiles_downloaded, numOfFiles, numOfFiles);
        int smallIcon = android.R.drawable.stat_sys_download_done;

        NotificationCompat.Builder builder = buildStaticNotification(titleText, contentText, smallIcon, false, false)
                .setAutoCancel(true);

        // When no folder manager intent is available, the notification is posted without a content
        // intent, so tapping only dismisses it.
        Intent intent = folderManagerOpener.getFolderManagerIntent();
        if (intent != null) {
            // Request code 1342 differs from the 1343 used for the uploaded-folder intent, keeping
            // the two PendingIntents apart.
            PendingIntent pendingIntentOpenFolderManager = PendingIntent.getActivity(context, 1342, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntentOpenFolderManager);
        }

        Notification notification = builder.build();

        notificationManagerProxy.notify(FileNotificationManager.DOWNLOAD_SUCCESS_NOTIFICATION_ID, notification);
    }

    private void showUploadFailedNotification(int numOfFailedFiles) {
        Timber.d("showUploadFailedNotification %d", numOfFailedFiles);

        String titleText = context.getString(R.string.cloud_notification_title_upload_failed);
        // The same failed-files plural serves uploads and downloads; only the title and error id
        // differ.
        String contentText = context.getResources().getQuantityString(R.plurals.cloud_notification_contenttext_xfiles_failed, numOfFailedFiles, numOfFailedFiles);

        showErrorNotification(titleText, contentText, FileNotificationManager.UPLOAD_ERROR_NOTIFICATION_ID, true);
    }

    private void showDownloadFailedNotification(int numOfFailedFiles) {
        Timber.d("showDownloadFailedNotification %d", numOfFailedFiles);

        String titleText = context.getString(R.string.cloud_notification_title_download_failed);
        String contentText = context.getResources().getQuantityString(R.plurals.cloud_notification_contenttext_xfiles_failed, numOfFailedFiles, numOfFailedFiles);

        showErrorNotification(titleText, contentText, FileNotificationManager.DOWNLOAD_ERROR_NOTIFICATION_ID, false);
    }

    /**
     * type doubles as the notification id. setProgress(100, 0, true) shows an indeterminate bar,
     * and ongoing with no auto-cancel keeps the notification in place until it is cancelled by id.
     */
    private void showInitialNotification(String title, int icon, int type, boolean isUpload) {
        NotificationCompat.Builder builder = fileNotificationManager.getFileNotificationBuilder();

        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setProgress(100, 0, true);
        builder.setAutoCancel(false);
        builder.setOngoing(true);

        PendingIntent pendingIntent = getPendingTransferActivityIntent(isUpload);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        log("showInitialNotification()");

        notificationManagerProxy.notify(type, notification);

    }

    private void updateNotification(NotificationData data, String title, int icon, int type, boolean isUpload) {

        NotificationCompat.Builder builder = fileNotificationManager.getFileNotificationBuilder();

        builder.setSmallIcon(icon);

        builder.setContentTitle(title);
        // Sub text reports remaining items, e.g. itemsLeft 3 gives the plural form filled with 3.
        builder.setSubText(context.getResources().getQuantityString(R.plurals.cloud_notification_contenttext_xfiles_left, data.getItemsLeft(), data.getItemsLeft()));

        // The bar's maximum is the total count and its position the finished count, e.g. total 10
        // with 4 done fills 4 of 10, forty percent.
        builder.setProgress(data.getTotalCount(), data.getSuccessfullyFinishedCount(), false);
        builder.setAutoCancel(false);
        builder.setOngoing(true);

        PendingIntent pendingIntent = getPendingTransferActivityIntent(isUpload);
        builder.setContentIntent(pendingIntent);

        // Only auto uploads get a pause button; it fires a service intent keyed by this type.
        if (FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID == type) {
            builder.addAction(R.drawable.cloud_ic_notification_pause, context.getString(R.string.cloud_action_autoupload_pause),
                    createPausePendingIntent(type));
        }

        Notification notification = builder.build();

        log("updateNotification()");

        notificationManagerProxy.notify(type, notification);
    }

    /**
     * Public entry point outside the type switch. It is auto-cancelled on tap, and a separate
     * delete intent reports when the user swipes it away, so the receiver can react to either
     * outcome.
     */
    public void showInitialAutoUploadFinishedNotification() {
        NotificationCompat.Builder builder = fileNotificationManager.getFileNotificationBuilder();

        builder.setSmallIcon(R.drawable.cloud_ic_notification_icon);

        builder.setContentTitle(context.getString(R.string.cloud_notification_title_initial_autoupload_finished));
        builder.setContentText(context.getString(R.string.cloud_notification_text_initial_autoupload_finished));
        builder.setAutoCancel(true);

        PendingIntent intentOnClickNotification = PendingIntent.getActivity(context, 0, getSwitchToOnlineStorageTabIntent(), PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(intentOnClickNotification);
        // The delete intent is a broadcast to NotificationCancelReceiver rather than an activity
        // start, so dismissal opens no screen.
        PendingIntent intentOnDismissNotification = PendingIntent.getBroadcast(context, 0, getDismissedNotificationIntent(), PendingIntent.FLAG_IMMUTABLE);
        builder.setDeleteIntent(intentOnDismissNotification);

        notificationManagerProxy.notify(
            FileNotificationManager.INITIAL_AUTO_UPLOAD_SUCCESS_NOTIFICATION_ID, builder.build());
    }

    /**
     * Gets the intent broadcast when the initial auto upload finished notification is dismissed.
     *
     * @return the intent
     */
    private Intent getDismissedNotificationIntent() {
        Intent intent = new Intent(context, NotificationCancelReceiver.class);
        intent.setAction("com.meltarix.portal.android.onlinestorage.CANCEL_ACTION");
        // The boolean extra tells the receiver which notification was dismissed.
        intent.putExtra("INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_DISMISS",
            true);
        return intent;
    }

    /**
     * Gets the switch to Online Storage tab intent.
     *
     * @return the intent
     */
    private static Intent getSwitchToOnlineStorageTabIntent() {
        // Static, so it reaches the host through ComponentProvider instead of the injected
        // context; the launcher intent comes from the host API.
        Intent intent = ComponentProvider.getApplicationComponent().getHostApi().getLauncherActivityIntent();

        intent.setAction("SWITCH_TO_ONLINE_STORAGE_TAB");
        intent.putExtra("ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET", "TARGET_TIMELINE_FRAGMENT");
        intent.putExtra("INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_CLICK", true);
        // NEW_TASK is required to start an activity from a notification outside an activity, and
        // CLEAR_TOP removes activities above an existing launcher instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    private void updateSingleFileNotification(int percentage, String title, int icon, int type, boolean isUpload, String itemName) {

        NotificationCompat.Builder builder = fileNotificationManager.getFileNotificationBuilder();

        builder.setSmallIcon(icon);

        builder.setContentTitle(title);
        builder.setContentText(itemName);

        // Fixed 0 to 100 scale, e.g. percentage 37 fills 37 of 100; values are passed through
        // without clamping.
        builder.setProgress(100, percentage, false);
        builder.setAutoCancel(false);
        builder.setOngoing(true);

        PendingIntent pendingIntent = getPendingTransferActivityIntent(isUpload);
        builder.setContentIntent(pendingIntent);

        // Same auto-upload-only pause action as in updateNotification, so the button survives
        // switching between batch and per-item updates.
        if (FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID == type) {
            builder.addAction(R.drawable.cloud_ic_notification_pause, context.getString(R.string.cloud_action_autoupload_pause),
                    createPausePendingIntent(type));
        }

        Notification notification = builder.build();

        log("updateSingleFileNotification()");

        notificationManagerProxy.notify(type, notification);
    }

    /**
     * Returns the builder unbuilt so callers can add auto-cancel or their own content intent.
     * persistent only controls whether a tap opens the transfer queue chosen by isUpload.
     */
    private NotificationCompat.Builder buildStaticNotification(String title, String text, int icon, boolean persistent, boolean isUpload) {

        NotificationCompat.Builder builder = fileNotificationManager.getFileNotificationBuilder();

        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(false);

        if (persistent) {
            PendingIntent pendingIntent = getPendingTransferActivityIntent(isUpload);
            builder.setContentIntent(pendingIntent);
        }

        return builder;
    }

    /**
     * type is both the posted id and the key of the retry intent, so each error notification
     * retries its own transfer kind.
     */
    private void showErrorNotification(String title, String content, int type, boolean isUpload) {

        NotificationCompat.Builder builder = fileNotificationManager.getFileNotificationBuilder();

        builder.setSmallIcon(R.drawable.cloud_ic_notification_icon);

        builder.setContentTitle(title);
        builder.setContentText(content);

        PendingIntent intent = getPendingTransferActivityIntent(isUpload);
        builder.setContentIntent(intent);
        builder.setAutoCancel(false);

        builder.addAction(R.drawable.cloud_ic_navigation_refresh, context.getString(R.string.cloud_notification_action_retry), createRetryPendingIntent(type));

        Notification notification = builder.build();

        log("showErrorNotification()");

        notificationManagerProxy.notify(type, notification);
    }

    /**
     * Service intent to NotificationIntentHandlingService carrying the notification id as an
     * extra, the action resolved from the context.
     */
    private PendingIntent createPausePendingIntent(int type) {
        Intent intent = new Intent(context, NotificationIntentHandlingService.class);
        // The data URI built from the type makes intents for different types unequal, so the
        // system keeps a separate PendingIntent for each instead of merging them.
        intent.setData(Uri.withAppendedPath(Uri.EMPTY, String.valueOf(type)));
        intent.setAction(NotificationIntentHandlingService.getPendingIntentActionPauseTransferNotification(context));
        intent.putExtra("PENDING_INTENT_EXTRA_NOTIFICATION_ID", type);

        // Using type as the request code separates them as well; FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent.
        return PendingIntent.getService(context, type, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
    
    /**
     * Same keying as createPausePendingIntent, but with the retry action, so pause and retry
     * intents for one type stay distinct through their actions.
     */
    private PendingIntent createRetryPendingIntent(int type) {
        Intent intent = new Intent(context, NotificationIntentHandlingService.class);
        intent.setData(Uri.withAppendedPath(Uri.EMPTY, String.valueOf(type)));
        intent.setAction(NotificationIntentHandlingService.getPendingIntentActionRetryTransferNotification(context));
        intent.putExtra("PENDING_INTENT_EXTRA_NOTIFICATION_ID", type);

        return PendingIntent.getService(context, type, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Upload and download queue intents both use request code 0.
     */
    private PendingIntent getPendingTransferActivityIntent(boolean isUpload) {
        Intent intent;

        if (isUpload) {
            intent = UploadQueueActivity.Companion.newInstance(context, true);
        } else {
            intent = DownloadQueueActivity.Companion.newInstance(context, true);
        }

        // The data is built from isUpload, so even with the shared request code the two queue
        // PendingIntents are not treated as the same one.
        intent.setData(Uri.withAppendedPath(Uri.EMPTY, String.valueOf(isUpload)));

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createOpenUploadedFolderPendingIntent(String destinationResId) {
        Intent intent;

        // A null destination falls back to the root alias with the localized all-data title; a
        // known destination gets an empty title string.
        if (destinationResId != null) {
            intent = ResourceBrowserActivity.getActivityIntent(context, destinationResId, "");
        } else {
            intent = ResourceBrowserActivity.getActivityIntent(context, SmartDriveCommunicator.aliases.getRoot(), context.getString(R.string.cloud_drawer_all_data));
        }

        return PendingIntent.getActivity(context, 1343, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Cancels the single notification posted under this id.
     */
    private void dismissAllOfType(int type) {
        notificationManagerProxy.cancel(type);
    }

    private void dismissDownloadNotification() {
        Timber.d("dismissDownloadNotification");
        notificationManagerProxy.cancel(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID);
    }

    private void dismissUploadNotification() {
        Timber.d("dismissUploadNotification");
        notificationManagerProxy.cancel(FileNotificationManager.UPLOAD_NOTIFICATION_ID);
    }

    private void dismissAutoUploadNotification() {
        Timber.d("dismissAutoUploadNotification");
        notificationManagerProxy.cancel(FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID);
    }

    private void dismissDownloadPausedNotification() {
        Timber.d("dismissDownloadPausedNotification");
        notificationManagerProxy.cancel(FileNotificationManager.DOWNLOAD_PAUSED_NOTIFICATION_ID);
    }

    private void dismissUploadPausedNotification() {
        Timber.d("dismissUploadPausedNotification");
        notificationManagerProxy.cancel(FileNotificationManager.UPLOAD_PAUSED_NOTIFICATION_ID);
    }

    /**
     * Upload and auto upload failures share this error id, so this removes either one.
     */
    public void dismissUploadFailedNotification() {
        Timber.d("dismissUploadFailedNotification");
        notificationManagerProxy.cancel(FileNotificationManager.UPLOAD_ERROR_NOTIFICATION_ID);
    }

    /**
     * Clears the three progress ids and both paused ids; success, error and
     * initial-auto-upload-finished notifications are left untouched.
     */
    public void dismissAllNotifications() {
        dismissAllOfType(FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID);
        dismissAllOfType(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID);
        dismissAllOfType(FileNotificationManager.UPLOAD_NOTIFICATION_ID);
        dismissUploadPausedNotification();
        dismissDownloadPausedNotification();
    }

    /**
     * Varargs are forwarded to Timber.d as format arguments only when EXTENDED_LOGGING is true.
     */
    private static void log(String message, Object... args) {
        if (EXTENDED_LOGGING) {
            Timber.d(message, args);
        }
    }
}
