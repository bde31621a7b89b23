/*
 * Forwards cancel and notify calls unchanged to an injected NotificationManagerCompat; a
 * notification posted through notify is removed by passing the same id to cancel.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.app.Notification;
import android.support.v4.app.NotificationManagerCompat;

import javax.inject.Inject;

public class NotificationManagerCompatWrapper {

    private final NotificationManagerCompat notificationManagerCompat;

    @Inject
    public NotificationManagerCompatWrapper(final NotificationManagerCompat notificationManagerCompat) {
        this.notificationManagerCompat = notificationManagerCompat;
    }

    public void cancel(final int id) {
        this.notificationManagerCompat.cancel(id);
    }

    /**
     * Posting with an id that is already showing replaces that notification instead of adding a
     * second one.
     */
    public void notify(final int id, final Notification notification) {
        this.notificationManagerCompat.notify(id, notification);
    }
}
