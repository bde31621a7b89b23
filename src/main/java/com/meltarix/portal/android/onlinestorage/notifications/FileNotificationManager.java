/*
 * Sets up one quiet notification channel and the notifications posted on it. createChannel
 * registers the channel through the NotificationManagerProxy. getFileNotificationBuilder starts
 * each builder on that channel with the app's notification color. buildBackgroundInfoNotification
 * adds content and flags to such a builder to produce a persistent low-priority notification.
 */
package com.meltarix.portal.android.onlinestorage.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.module.R;

public class FileNotificationManager {

    /**
     * The IDs are all distinct, so one notification of each kind can be updated or cancelled
     * without touching the others, and posting again with the same ID replaces the earlier one.
     */
    public static final int UPLOAD_NOTIFICATION_ID = 1337;

    public static final int DOWNLOAD_NOTIFICATION_ID = 1339;

    public static final int AUTOUPLOAD_NOTIFICATION_ID = 1341;

    public static final int DOWNLOAD_SUCCESS_NOTIFICATION_ID = 1342;

    public static final int UPLOAD_SUCCESS_NOTIFICATION_ID = 1343;

    public static final int DOWNLOAD_ERROR_NOTIFICATION_ID = 1344;

    public static final int UPLOAD_ERROR_NOTIFICATION_ID = 1345;

    public static final int UPLOAD_PAUSED_NOTIFICATION_ID = 1346;

    public static final int DOWNLOAD_PAUSED_NOTIFICATION_ID = 1347;

    public static final int QUEUE_NOTIFICATION_ID = 2339;

    public static final int INITIAL_AUTO_UPLOAD_SUCCESS_NOTIFICATION_ID = 2187;

    /**
     * This one constant is used both to register the channel and to create builders, so the two
     * always match.
     */
    private static final String GENERIC_CHANNEL_ID = "CloudDefaultChannelId";
    private final Context context;
    private final NotificationManagerProxy notificationManagerProxy;

    public FileNotificationManager(final Context context, final NotificationManagerProxy notificationManagerProxy) {
        this.context = context;
        this.notificationManagerProxy = notificationManagerProxy;
    }

    public void createChannel() {
        String channelName = context.getString(R.string.cloud_notification_channel_name,
                context.getString(R.string.cloud_app_name_branded));
        NotificationChannel channel = new NotificationChannel(GENERIC_CHANNEL_ID, channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.cloud_file_notification_channel_description));
        // With no sound, vibration, lights or badge, notifications on this channel appear without
        // any further alert to the user.
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.enableLights(false);
        channel.setShowBadge(false);
        // Android keeps a channel's settings after it is first created, so later changes to these
        // settings do not reach a channel that already exists on a device.
        notificationManagerProxy.createNotificationChannel(channel);
    }

    public Notification buildBackgroundInfoNotification(String notificationTitle, String notificationMessage) {

        NotificationCompat.Builder notificationBuilder = getFileNotificationBuilder();
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(notificationMessage);
        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        notificationBuilder.setSmallIcon(R.drawable.cloud_ic_notification_icon);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        // Marked ongoing and not auto-cancelled, the notification cannot be swiped away or
        // dismissed by tapping, so it stays until the caller removes it.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);

        return notificationBuilder.build();
    }

    /**
     * Returns a fresh builder that is already bound to the generic channel and tinted; callers add
     * the content, icon and flags themselves.
     */
    public NotificationCompat.Builder getFileNotificationBuilder() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, GENERIC_CHANNEL_ID);
        notificationBuilder.setColor(context.getResources().getColor(R.color.cloud_default_notification_color));
        return notificationBuilder;
    }
}
