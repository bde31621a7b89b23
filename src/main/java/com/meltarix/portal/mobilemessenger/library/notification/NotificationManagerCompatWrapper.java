/*
 * Injectable wrapper that passes cancel and notify calls unchanged to NotificationManagerCompat.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

public class NotificationManagerCompatWrapper {

    private final NotificationManagerCompat notificationManagerCompat;

    @Inject
    public NotificationManagerCompatWrapper(NotificationManagerCompat notificationManagerCompat) {
        this.notificationManagerCompat = notificationManagerCompat;
    }

    public void cancel(final int id) {
        notificationManagerCompat.cancel(id);
    }

    /**
     * Posting with an id already in use replaces the notification shown under that id.
     */
    public void notify(final int id, final Notification notification) {
        notificationManagerCompat.notify(id, notification);
    }
}
