/*
 * Posts a single high-priority notification that offers to turn on automatic photo backup and
 * shows a thumbnail as its large icon. showNotification builds it from the shared file
 * notification builder and attaches two pending intents. Tapping the body or the yes action opens
 * the activation screen with its parent stack. The no action, or swiping the notification away,
 * sends a dismiss request to NotificationIntentHandlingService. Every post uses the fixed
 * NOTIFICATION_ID, so a new call replaces the previous notification.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity;

public class AutoBackupAdvertisingNotification {
    /**
     * Serves as the notification id and as the request code of both pending intents; the dismiss
     * intent also carries it as an extra so the service knows which notification to cancel.
     */
    public static final int NOTIFICATION_ID = 12327;
    protected final Context context;
    private final NotificationManagerProxy notificationManagerProxy;

    public AutoBackupAdvertisingNotification(Context context, NotificationManagerProxy notificationManagerProxy) {
        this.context = context;
        this.notificationManagerProxy = notificationManagerProxy;
    }

    public void showNotification(Bitmap thumbnailToShow) {
        String text = this.context.getString(R.string.cloud_autobackup_notification_text);
        NotificationCompat.Builder fileNotificationBuilder = ComponentProvider.getApplicationComponent().getFileNotificationManager().getFileNotificationBuilder();
        // Auto-cancel is off, so tapping the body leaves the notification posted. Each
        // pending-intent helper is called twice, and FLAG_UPDATE_CURRENT makes the second call
        // update the first. The settings intent targets an activity and the dismiss intent a
        // service, so they do not clash despite sharing a request code.
        Notification notification = fileNotificationBuilder.setSmallIcon(R.drawable.cloud_ic_notification_icon).setContentTitle(this.context.getString(R.string.cloud_autobackup_notification_title)).setContentText(text).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setLargeIcon(thumbnailToShow).addAction(R.drawable.cloud_ic_action_settings, this.context.getString(R.string.cloud_autobackup_notification_yes), createSettingsPendingIntent()).addAction(R.drawable.cloud_ic_action_close, this.context.getString(R.string.cloud_autobackup_notification_no), createDismissPendingIntent()).setContentIntent(createSettingsPendingIntent()).setDeleteIntent(createDismissPendingIntent()).setAutoCancel(false).setPriority(NotificationCompat.PRIORITY_HIGH).build();
        this.notificationManagerProxy.notify(NOTIFICATION_ID, notification);
    }

    private PendingIntent createDismissPendingIntent() {
        Intent intent = new Intent(this.context, NotificationIntentHandlingService.class);
        intent.setAction(NotificationIntentHandlingService.getPendingIntentActionAdvertisingDismissNotification(this.context));
        intent.putExtra(NotificationIntentHandlingService.PENDING_INTENT_EXTRA_NOTIFICATION_ID, NOTIFICATION_ID);
        return PendingIntent.getService(this.context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createSettingsPendingIntent() {
        Intent intent = PhotoBackupActivationActivity.getIntent(this.context, null);
        // Tags the launch with a campaign extra that names this notification as its source.
        intent.putExtra("info.layer.pcl.campaign", "PhotoUploadNotification");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addNextIntentWithParentStack(intent);
        return stackBuilder.getPendingIntent(NOTIFICATION_ID, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
