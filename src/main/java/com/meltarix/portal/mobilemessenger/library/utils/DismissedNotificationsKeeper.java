package com.meltarix.portal.mobilemessenger.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Allows to save notificationId to shared preferences so that to check in the future if the user
 * has dismissed this notification. This is needed to stop showing dismissed notifications in the
 * notification area when a new page of history chat has been fetched from gateway.
 */
public class DismissedNotificationsKeeper {


    public static final String PREFS_DISMISSED_NOTIFICATIONS = "dismissed_notifications";
    private final SharedPreferences prefs;

    @Inject
    public DismissedNotificationsKeeper(Context context) {
        // Private preferences file holding one entry per dismissed notification.
        prefs = context.getSharedPreferences(PREFS_DISMISSED_NOTIFICATIONS,
                Context.MODE_PRIVATE);
    }

    public String addNotification(String notificationId) {
        // Keys are the hash of the id, so two different ids with equal hashes share one entry and
        // both read as dismissed.
        String key = generateNotificationKey(notificationId);
        // Only the key's presence matters; the stored 0 is never read.
        prefs.edit()
                .putInt(key, 0)
                .apply();
        return key;
    }

    private String generateNotificationKey(String notificationId) {
        return String.valueOf(notificationId.hashCode());
    }

    /**
     * False for any id whose hashed key has not been stored since the last clear().
     */
    public boolean containsNotification(String notificationId) {
        return prefs.contains(generateNotificationKey(notificationId));
    }

    @SuppressLint("ApplySharedPref")
    public void clear() {
        // use synchronous commit in order to ensure that state will be saved
        prefs.edit().clear().commit();
    }


}
