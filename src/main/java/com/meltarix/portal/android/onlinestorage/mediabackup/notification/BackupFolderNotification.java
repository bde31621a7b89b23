/*
 * Posts and cancels the notification that announces a newly found media folder and offers to skip
 * it or add it to backup. showNewFolderNotification takes the notification id from the folder's
 * bucket id and builds three pending intents keyed by that id. Tapping the body opens the folder
 * selection screen, skip asks NotificationIntentHandlingService to dismiss, and backup asks it to
 * enable the folder. Because the id differs per folder, several folder notifications can be shown
 * at once, and cancelNotification takes the same id to remove one.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity;

public class BackupFolderNotification {
    protected final Context context;
    private final NotificationManagerProxy notificationManagerProxy;

    public BackupFolderNotification(Context context, NotificationManagerProxy notificationManagerProxy) {
        this.context = context;
        this.notificationManagerProxy = notificationManagerProxy;
    }

    public void cancelNotification(int notificationId) {
        this.notificationManagerProxy.cancel(notificationId);
    }

    public void showNewFolderNotification(BackupFolder folder) {
        // The bucket id doubles as the notification id
        int notificationId = (int) folder.getBucketId();
        // Auto-cancel is on, so tapping the body removes the notification; the two actions rely on
        // the service cancelling it by the id in their extras.
        Notification notification = ComponentProvider.getApplicationComponent().getFileNotificationManager().getFileNotificationBuilder().setSmallIcon(R.drawable.cloud_ic_notification_icon).setContentTitle(this.context.getString(R.string.cloud_notification_new_folder_found_title)).setContentText(this.context.getString(R.string.cloud_notification_new_folder_description, folder.getBucketName())).addAction(R.drawable.cloud_ic_action_cancel, this.context.getString(R.string.cloud_notification_new_folder_found_skip), createDismissPendingIntent(notificationId)).addAction(R.drawable.cloud_ic_action_backup, this.context.getString(R.string.cloud_notification_new_folder_found_backup), createAddFolderPendingIntent(notificationId)).setContentIntent(createContentIntent(notificationId)).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).build();
        this.notificationManagerProxy.notify(notificationId, notification);
    }

    private PendingIntent createContentIntent(int bucketID) {
        Intent resultIntent = new Intent("android.intent.action.VIEW", null, this.context, PhotoBackupFoldersActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addCategory("android.intent.category.LAUNCHER");
        // When pending intents are matched, extras are ignored, so this per-bucket data URI keeps
        // one folder's intent from overwriting another's through FLAG_UPDATE_CURRENT. Here that
        // matters most because the request code below is 0 for every folder.
        resultIntent.setData(Uri.withAppendedPath(Uri.EMPTY, String.valueOf(bucketID)));
        resultIntent.putExtra(NotificationIntentHandlingService.PENDING_INTENT_EXTRA_NOTIFICATION_ID, bucketID);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createAddFolderPendingIntent(int bucketID) {
        Intent intent = new Intent(this.context, NotificationIntentHandlingService.class);
        // Here both the data URI and the request code carry the bucket id, and the action differs
        // from the skip intent, so a folder's add and skip intents stay separate.
        intent.setData(Uri.withAppendedPath(Uri.EMPTY, String.valueOf(bucketID)));
        intent.setAction(NotificationIntentHandlingService.getPendingIntentActionAddFolder(this.context));
        // Both extras hold the same value; the service reads each one separately and defaults to 0
        // when it is absent.
        intent.putExtra(NotificationIntentHandlingService.PENDING_INTENT_EXTRA_BUCKET_ID, bucketID);
        intent.putExtra(NotificationIntentHandlingService.PENDING_INTENT_EXTRA_NOTIFICATION_ID, bucketID);
        return PendingIntent.getService(this.context, bucketID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createDismissPendingIntent(int bucketID) {
        Intent intent = new Intent(this.context, NotificationIntentHandlingService.class);
        intent.setData(Uri.withAppendedPath(Uri.EMPTY, String.valueOf(bucketID)));
        intent.setAction(NotificationIntentHandlingService.getPendingIntentActionDismissNotification(this.context));
        intent.putExtra(NotificationIntentHandlingService.PENDING_INTENT_EXTRA_NOTIFICATION_ID, bucketID);
        return PendingIntent.getService(this.context, bucketID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
