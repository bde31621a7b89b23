package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import java.util.List;

import javax.inject.Inject;

/**
 * Auxiliary class to deal with notification handling (i.e. display, update, and clear chat message notifications).
 */
public class ChatMessageNotificationHelper {

    private static final String LOG_TAG = "ChatMessageNotificationHelper";

    private static final String FAILED_NOTIFICATION_EXTRA = "FAILED_NOTIFICATION_EXTRA";

    private final NotificationManagerCompat notificationManager;

    private final NotificationCreator notificationCreator;
    private final NotificationPreferences notificationPreferences;
    private final ChatDataManager chatDataManager;
    private final UserNameInteractor userNameInteractor;
    private final ChatTitleInteractor chatTitleInteractor;
    private final MessengerSettings messengerSettings;
    private final AndroidClock clock;

    /**
     * Name of the chat currently on screen, or null; notifications for this chat are suppressed.
     * It is read inside synchronized methods but written without a lock.
     */
    private String activeChatName;

    /**
     * Creates a new instance with the given parameters.
     *
     * @param notificationManager the central android components to handle/show system
     *                            notifications
     * @param notificationCreator Helper to create actual notifications
     * @param notificationPreferences preferences for notification
     * @param chatDataManager Access to chat data
     * @param userNameInteractor Access to sender data
     * @param messengerSettings Stores user specific configuration
     * @param clock Gives the current timestamp to determine if chat muted
     */
    @Inject
    public ChatMessageNotificationHelper(final NotificationManagerCompat notificationManager,
                                         final NotificationCreator notificationCreator,
                                         final NotificationPreferences notificationPreferences,
                                         final ChatDataManager chatDataManager,
                                         final UserNameInteractor userNameInteractor,
                                         final MessengerSettings messengerSettings,
                                         final AndroidClock clock,
                                         final ChatTitleInteractor chatTitleInteractor) {
        this.notificationManager = notificationManager;
        this.notificationCreator = notificationCreator;
        this.notificationPreferences = notificationPreferences;
        this.chatDataManager = chatDataManager;
        this.userNameInteractor = userNameInteractor;
        this.messengerSettings = messengerSettings;
        this.clock = clock;
        this.chatTitleInteractor = chatTitleInteractor;

        this.activeChatName = null;
    }

    /**
     * Sets the given chat as the active (i.e. currently displayed) one.
     *
     * @param activeChatName The name of the active chat.
     */
    public void setActiveChatName(String activeChatName) {
        this.activeChatName = activeChatName;
    }

    /**
     * Returns the chat notification id to operate on.
     *
     * @param chatId The id of the chat of interest.
     * @return Notification id valid for operating on the (upcoming) notification.
     */
    static int getChatNotificationId(final String chatId) {
        // Notification ids come from String.hashCode, so two different chat ids can collide and
        // then share or replace one notification.
        return chatId.hashCode();
    }

    /**
     * Dismiss the notification for the given chat if it is currently shown.
     *
     * @param chatId the id of the chat whose notification should be dismissed
     */
    private synchronized void dismissShownNotification(String chatId) {
        notificationManager.cancel(getChatNotificationId(chatId));
    }

    /**
     * Dismiss the failed message notification for the given chat.
     */
    public synchronized void dismissFailedMessageNotification(String chatName) {
        // The suffix gives the failed message notification an id separate from the regular chat
        // notification, so each can be shown and cancelled independently.
        notificationManager.cancel(getChatNotificationId(chatName + FAILED_NOTIFICATION_EXTRA));
    }

    /**
     * Clears shown/stored notification data (id to operate on any potentially shown notification). Will not clear all
     * notification for gateway but clear notification for chat given as parameter.
     *
     * @param chatId The id of the chat that should get its data cleared.
     */
    public synchronized void clearShownNotificationData(final String chatId) {
        // Cancels the shown notification before dropping its stored notification data for the
        // chat.
        notificationManager.cancel(getChatNotificationId(chatId));
        notificationPreferences.clearChatNotifications(chatId);
    }

    /**
     * Dismisses all notification.
     */
    public void dismissAllNotifications() {
        synchronized (this) {
            for (Chat chat : chatDataManager.loadAllChats()) {
                dismissShownNotification(chat.getName());
            }
        }
    }

    /**
     * Dismisses all notifications and clears the underlying data.
     */
    public void dismissAllNotificationsAndClearData() {
        synchronized (this) {
            for (Chat chat : chatDataManager.loadAllChats()) {
                clearShownNotificationData(chat.getName());
            }
        }
    }

    /**
     * Dismiss all previously shown notifications and resurface again after recalculation of state.
     */
    public void checkReShowStoredNotifications() {
        dismissAllNotifications();
        // Dismissing first makes sure notifications of chats that are now muted or active do not
        // stay visible after the refresh.
        updateAllNotifications();
    }

    /**
     * Triggers notification update for all existing chats which are not active.
     */
    public void updateAllNotifications() {
        synchronized (this) {
            for (final Chat chat : chatDataManager.loadAllChats()) {
                // The active chat is skipped; its notification is left as it is rather than
                // dismissed.
                if (!chat.getName().equals(activeChatName)) {
                    updateNotification(chat.getName());
                }
            }
        }
    }

    /**
     * Triggers the notification update for a given chat.
     *
     * @param chatId The id of the chat to update the notification for.
     */
    public synchronized void updateNotification(final String chatId) {
        LogUtils.d(LOG_TAG, "Triggered notification update for chat: " + chatId);
        final Chat chat = chatDataManager.loadChat(chatId);
        if (chat == null) {
            return;
        }

        final List<ChatMessage> unreadMessages = chatDataManager.loadUnreadMessagesForChat(chatId, messengerSettings.getUserId());
        // No unread messages, a muted chat or the active chat all lead to removal of any shown
        // notification instead of an update.
        if (unreadMessages.isEmpty() || !canDisplayNotificationsForChat(chat)) {
            dismissShownNotification(chatId);
        } else {
            refreshMessagesNotification(chat, unreadMessages, chatTitleInteractor.getChatTitle(chat.getName()));
        }
    }

    /**
     * Refresh the message notification for the given input.
     */
    private void refreshMessagesNotification(final Chat chat, final List<ChatMessage> unreadMessages, final ChatTitle
            chatTitle) {
        final int notificationId = getChatNotificationId(chat.getName());
        final Notification notification = notificationCreator.refreshNotification(chat, chatTitle, unreadMessages.size());
        // The creator may return null, in which case the current notification is left untouched.
        if (notification != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Shows a generic (i.e. not message related) notification for a given chat.
     *
     * @param chatId The id of the chat that the notification will relate to.
     * @param notificationMessage The content of the notification
     */
    public synchronized void showGenericNotification(final String chatId, final String notificationMessage) {
        final Chat chat = chatDataManager.loadChat(chatId);
        if (chat != null && canDisplayNotificationsForChat(chat)) {
            final List<ChatMessage> unreadMessages = chatDataManager.loadUnreadMessagesForChat(chatId, messengerSettings.getUserId());
            final ChatTitle chatTitle = chatTitleInteractor.getChatTitle(chat.getName());
            final int notificationId = getChatNotificationId(chat.getName());
            final Notification notification = notificationCreator.createGenericNotification(chat, chatTitle, notificationMessage, unreadMessages.size());

            notificationManager.notify(notificationId, notification);
        }
    }

    private boolean canDisplayNotificationsForChat(final Chat chat) {
        // Muting is evaluated against the current time, so a mute that has expired no longer
        // blocks notifications.
        return !(chat.isMuted(clock.currentTimeMillis())) && !chat.getName().equals(activeChatName);
    }

    /**
     * Creates a new or updates the shown notification of a chat message.
     *
     * @param message The chat message to be contained in the notification.
     * @param chatId The id of the chat that the message belongs to and for which the notification should be shown
     */
    public void createOrUpdateMessageNotification(final ChatMessage message, final String chatId, final boolean updateData) {
        final Chat chat = chatDataManager.loadChat(chatId);
        // Unknown, muted or active chats get no notification; nothing is dismissed in this case.
        if (chat == null || !canDisplayNotificationsForChat(chat)) {
            return;
        }


        final List<ChatMessage> notificationMessages = chatDataManager.loadUnreadMessagesForChat(chatId,
                messengerSettings.getUserId());

        final ChatTitle chatTitle = chatTitleInteractor.getChatTitle(chat.getName());
        final String senderName = userNameInteractor.getUserName(message.getFrom());

        final int notificationId = getChatNotificationId(chat.getName());
        // The count passed on includes all unread messages of the chat as loaded now, not only the
        // given message.
        final Notification notification = notificationCreator.updateMessageNotification(message, chat, 
                chatTitle, senderName, notificationMessages.size(), updateData);

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Shows a general notification, indicating that a message failed to successfully arrive on the server.
     *
     * @param chat the chat which has a failed message in it
     */
    public void showMessageSendingFailedNotification(final Chat chat) {
        final ChatTitle chatTitle = chatTitleInteractor.getChatTitle(chat.getName());
        // Must be built the same way as in dismissFailedMessageNotification, otherwise that method
        // cannot cancel this notification.
        final String FAILED_MESSAGE_KEY = chat.getName() + FAILED_NOTIFICATION_EXTRA;
        // Shown regardless of mute state or the active chat; the creator receives the chat's id,
        // not its name.
        final Notification failedNotification = notificationCreator.createMessageSendingFailedNotification(chat.getId()
                , chatTitle);

        notificationManager.notify(getChatNotificationId(FAILED_MESSAGE_KEY), failedNotification);
    }

}
