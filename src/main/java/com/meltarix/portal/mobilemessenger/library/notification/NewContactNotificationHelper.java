package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

/**
 * All logic around notifications about contacts signing up.
 */
public class NewContactNotificationHelper {

    private final NotificationManagerCompat notificationManager;
    private final NotificationCreator notificationCreator;

    /**
     * Constructor
     *
     * @param notificationManager Central android part to show/handle system notifications
     * @param notificationCreator Helper to create the actual notifications
     */
    @Inject
    public NewContactNotificationHelper(final NotificationManagerCompat notificationManager,
                                        final NotificationCreator notificationCreator) {
        this.notificationManager = notificationManager;
        this.notificationCreator = notificationCreator;
    }

    /**
     * Clears the shown notification for the given user.
     *
     * @param userId The id of the user for which the notification should be removed
     */
    public void clearNewContactSignedNotification(final String userId) {
        notificationManager.cancel(getNewContactNotificationId(userId));
    }

    /**
     * Returns the notification id for the new contact notification for the given user id.
     *
     * @param userId Id of the contact that the notification is related to
     * @return Id to be used for the contact notification
     */
    static int getNewContactNotificationId(final String userId) {
        final String idSalt = "/additional_salt";
        // Hashing the user hash again with a suffix keeps these ids apart from chat notification
        // ids derived from the same string; collisions remain possible since both are 32-bit
        // hashes.
        return (userId.hashCode() + idSalt).hashCode();
    }

    /**
     * Shows a notification indicating that the given contact signed up for messenger.
     *
     * @param userId The id of the contact that signed up
     */
    public void showNewContactSignedNotification(final String nickName,
                                                 final String phoneNumber,
                                                 final String userId) {

        final Notification notification = notificationCreator.createNewContactSignedUpNotification(nickName,
                phoneNumber);

        // Uses the same id as clearNewContactSignedNotification, so a second sign-up notification
        // for one user replaces the first.
        notificationManager.notify(getNewContactNotificationId(userId), notification);
    }
}
