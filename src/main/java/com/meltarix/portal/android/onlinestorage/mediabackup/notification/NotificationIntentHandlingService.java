/*
 * Handles the actions attached to backup and transfer notifications on the IntentService worker
 * thread. The action of each incoming intent is compared with strings built by the static getters,
 * each of which is the package name plus a fixed suffix. The match selects a handler: enable a
 * found folder and re-run auto upload, retry transfers, pause auto upload for a day, or just
 * cancel a notification. The notification classes in this package use the same getters, so the
 * strings match on both sides. Handlers cancel through BackupNotificationManager, using the
 * notification id extra.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

public class NotificationIntentHandlingService extends IntentService {
    public static final String PENDING_INTENT_EXTRA_BUCKET_ID = "PENDING_INTENT_EXTRA_BUCKET_ID";
    public static final String PENDING_INTENT_EXTRA_NOTIFICATION_ID = "PENDING_INTENT_EXTRA_NOTIFICATION_ID";
    private static final String PENDING_INTENT_ACTION_ADD_FOLDER = "PENDING_INTENT_ACTION_ADD_FOLDER";
    private static final String PENDING_INTENT_ACTION_DISMISS_NOTIFICATION = "PENDING_INTENT_ACTION_DISMISS_NOTIFICATION";
    private static final String PENDING_INTENT_ACTION_ADVERTISING_AUTOBACKUP_DISMISS_NOTIFICATION = "PENDING_INTENT_ACTION_ADVERTISING_AUTOBACKUP_DISMISS_NOTIFICATION";
    private static final String PENDING_INTENT_ACTION_RETRY_TRANSFER_NOTIFICATION = "PENDING_INTENT_ACTION_RETRY_TRANSFER_NOTIFICATION";
    private static final String PENDING_INTENT_ACTION_PAUSE_TRANSFER_NOTIFICATION = "PENDING_INTENT_ACTION_PAUSE_TRANSFER_NOTIFICATION";
    /**
     * These fields are package-visible and are filled by the application component during
     * construction, before any intent is handled.
     */
    AutoUploadManager autoUploadManager;
    BackupFolderHelperTools backupFolderHelperTools;
    BackupNotificationManager backupNotificationManager;
    FolderManagerOpener folderManagerOpener;
    OnlineStorageAccountManager onlineStorageAccountManager;
    TransferQueueHelper transferQueueHelper;

    public NotificationIntentHandlingService() {
        super("NotificationIntentHandlingService");
        // Injection runs in the constructor, so the application component must already exist when
        // the system creates this service.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent is ignored, and an action that matches none of the five getters has no
        // effect.
        if (intent != null) {
            String action = intent.getAction();
            if (NotificationIntentHandlingService.getPendingIntentActionAddFolder(this).equals(action)) {
                handleAddFolderAction(intent);
            } else if (NotificationIntentHandlingService.getPendingIntentActionDismissNotification(this).equals(action)) {
                handleDismissAction(intent);
            } else if (NotificationIntentHandlingService.getPendingIntentActionRetryTransferNotification(this).equals(action)) {
                handleRetryTransferNotification(intent);
            } else if (NotificationIntentHandlingService.getPendingIntentActionAdvertisingDismissNotification(this).equals(action)) {
                handleDismissAdvertisingAutobackupAction(intent);
            } else if (NotificationIntentHandlingService.getPendingIntentActionPauseTransferNotification(this).equals(action)) {
                this.autoUploadManager.pauseAutoUploadForOneDay();
            }
        }
    }

    private void handleDismissAdvertisingAutobackupAction(Intent intent) {
        cancelNotification(intent);
    }

    private void handleRetryTransferNotification(Intent intent) {
        // The queue is cleaned before transfers start, and the notification is cancelled only
        // after both calls return, so an exception in either leaves it posted.
        this.transferQueueHelper.clearErrorsAndFinishedInQueue();
        this.transferQueueHelper.startTransfers();
        cancelNotification(intent);
    }

    private void handleDismissAction(Intent intent) {
        cancelNotification(intent);
    }

    private void handleAddFolderAction(Intent intent) {
        // Both extras default to 0 when missing. BackupFolderNotification puts the same bucket id
        // in both, so bucket 42 is enabled and notification 42 is cancelled.
        int bucketID = intent.getIntExtra(PENDING_INTENT_EXTRA_BUCKET_ID, 0);
        int notificationId = intent.getIntExtra(PENDING_INTENT_EXTRA_NOTIFICATION_ID, 0);
        this.backupFolderHelperTools.enableBackUpFolder(bucketID);
        // Runs after the folder is enabled, so AutoUploadManager sees the updated folder set.
        this.autoUploadManager.startOrStopAutoUpload(false);
        this.backupNotificationManager.cancelNotification(notificationId);
    }

    private void cancelNotification(Intent intent) {
        // A missing extra gives id 0, which cancels notification 0 and does not fail.
        int notificationId = intent.getIntExtra(PENDING_INTENT_EXTRA_NOTIFICATION_ID, 0);
        this.backupNotificationManager.cancelNotification(notificationId);
    }

    /**
     * For a package named com.example.app this gives
     * com.example.app.PENDING_INTENT_ACTION_ADD_FOLDER; the intent builders and onHandleIntent
     * both call the getter, so the two strings agree.
     */
    public static String getPendingIntentActionAddFolder(Context context) {
        return context.getPackageName() + ".PENDING_INTENT_ACTION_ADD_FOLDER";
    }

    public static String getPendingIntentActionDismissNotification(Context context) {
        return context.getPackageName() + ".PENDING_INTENT_ACTION_DISMISS_NOTIFICATION";
    }

    public static String getPendingIntentActionRetryTransferNotification(Context context) {
        return context.getPackageName() + ".PENDING_INTENT_ACTION_RETRY_TRANSFER_NOTIFICATION";
    }

    public static String getPendingIntentActionPauseTransferNotification(Context context) {
        return context.getPackageName() + ".PENDING_INTENT_ACTION_PAUSE_TRANSFER_NOTIFICATION";
    }

    public static String getPendingIntentActionAdvertisingDismissNotification(Context context) {
        return context.getPackageName() + ".PENDING_INTENT_ACTION_ADVERTISING_AUTOBACKUP_DISMISS_NOTIFICATION";
    }
}
