/*
 * Foreground IntentService that runs one poll per received intent, showing a low-priority ongoing
 * notification while PollController.poll works and removing it afterwards.
 */
package com.meltarix.portal.poll;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class PollIntentService extends IntentService {

    /**
     * One PollController per service instance, created with its no-argument constructor.
     */
    private PollController pollController = new PollController();

    public PollIntentService() {
        super("PollService");
    }

    protected Notification getForegroundNotification() {
        return new NotificationCompat.Builder(this, "misc_channel")
            .setContentTitle(getString(R.string.poll_service_notification_title))
            .setContentText(getString(R.string.poll_service_notification_text))
            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
            .setSmallIcon(R.drawable.ic_sync_on)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .build();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Called first so the notification is shown for the whole poll, which runs synchronously
        // on the IntentService worker thread.
        startForeground(-1337, getForegroundNotification());
        Timber.e("Will do poll now!");
        pollController.poll();
        // Passing true also removes the notification once the poll returns.
        stopForeground(true);
    }
}
