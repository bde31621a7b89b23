package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.Notification;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;

/**
 * Interface for creating available (different) notification types from messenger.
 */
interface NotificationCreator {

    /**
     * Refreshes the given notification and returns the new one.
     *
     * @param chat               Chat underlying the notification
     * @param chatTitle          Is used to display chat name in notification
     * @param unreadMessageCount Amount of unread messages
     * @return A new notification with current status of messages and according to the given chat
     */
    Notification refreshNotification(Chat chat, ChatTitle chatTitle, int unreadMessageCount);

    /**
     * Update notification created for new message related to given chat.
     *
     * @param chatMessage        Is used to display information from message in notification
     * @param chat               Chat underlying the notification
     * @param chatTitle          Is used to display correct chat name
     * @param userDisplayName    Is used to display correct sender name
     * @param unreadMessageCount Amount of unread messages
     * @return Notification based on given parameters
     */
    Notification updateMessageNotification(ChatMessage chatMessage, Chat chat, ChatTitle chatTitle,
                                           String userDisplayName, int unreadMessageCount, boolean updateData);

    /**
     * Shows a generic (i.e. not message related) notification for a given chat.
     *
     * @param chat                  Chat underlying the notification
     * @param chatTitle             Is used to display the chat name in notification
     * @param notificationMessage   The content of the notification
     * @param unreadMessageCount    Amount of unread messages
     * @return Notification based on given parameters
     */
    Notification createGenericNotification(Chat chat, ChatTitle chatTitle, String notificationMessage, int unreadMessageCount);


    /**
     * Create a notification about a new contact signing up to messenger.
     *
     * @param userId Internal id of the contact that signed up
     * @param jabberId Messenger id of the contact that signed up
     * @return The notification created
     */
    Notification createNewContactSignedUpNotification(final String userId,
                                                      final String jabberId);

    /**
     * Creates a notification indicating that a message was not sent successfully
     */
    Notification createMessageSendingFailedNotification(long accountId, ChatTitle chatTitle);
}
