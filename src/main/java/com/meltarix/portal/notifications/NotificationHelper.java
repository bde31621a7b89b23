/*
 * Static helper for removing posted notifications.
 */
package com.meltarix.portal.notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.account.Account;

public class NotificationHelper {

    private NotificationHelper() {

    }

    public static void cancelNotification(Context context, Account account, int id) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // With an account, only the notification tagged local with this id is removed; with null,
        // all of the app's notifications go and id is ignored.
        if (account != null) {
            notificationManager.cancel("local", id);
        } else {
            notificationManager.cancelAll();
        }
    }

}
