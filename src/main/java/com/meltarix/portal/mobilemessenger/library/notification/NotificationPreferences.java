package com.meltarix.portal.mobilemessenger.library.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.NotificationMessage;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

/**
 * Reads notification toggles and the ringtone from SharedPreferences, and keeps per-user
 * notification history as a single JSON map stored under one key.
 */
public class NotificationPreferences {

    private static final String LOG_TAG = "NotificationPreferences";
    static final String STORE_SELECTED_RINGTONE = "STORE_SELECTED_RINGTONE";

    /**
     * Cap on stored messages per user; when the deque grows past this, the oldest entry is
     * dropped.
     */
    private static final int MESSAGE_HISTORY_LIMIT = 25;

    private final SharedPreferences appPreferences;

    private final Context context;

    /**
     * Uses the log tag text as the preference key, so changing LOG_TAG would also orphan the
     * stored history.
     */
    @NonNull
    private static final String KEY_NOTIFICATION_DATA = LOG_TAG;

    public NotificationPreferences(Context context, SharedPreferences appPreferences) {
        this.context = context;
        this.appPreferences = appPreferences;
    }

    // @ public APIs
    public boolean isMessageVibrateEnabled() {
        return appPreferences.getBoolean(context.getString(R.string.preference_enable_vibrate_message), true);
    }

    public boolean isGroupMessageVibrateEnabled() {
        return appPreferences.getBoolean(context.getString(R.string.preference_enable_vibrate_group), true);
    }

    public boolean isMessageRingtoneEnabled() {
        return appPreferences.getBoolean(context.getString(R.string.preference_enable_ringtone_message), true);
    }

    public boolean isGroupMessageRingtoneEnabled() {
        return appPreferences.getBoolean(context.getString(R.string.preference_enable_ringtone_group), true);
    }

    /**
     * An unset or empty stored value falls back to the system default notification sound, so this
     * never returns an empty string.
     */
    @NonNull
    public String getSelectedRingtoneUri() {
        final String ringtoneUri = appPreferences.getString(STORE_SELECTED_RINGTONE, "");
        return ringtoneUri.isEmpty()
                ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
                : ringtoneUri;
    }

    public void setSelectedRingtoneUri(String ringtoneUri) {
        appPreferences.edit().putString(STORE_SELECTED_RINGTONE, ringtoneUri).apply();
    }

    /**
     * Removing the last entry leaves an empty map in storage; with no stored data at all, nothing
     * is written.
     */
    public void clearChatNotifications(@NonNull final String userId) {
        final Gson gson = new Gson();
        final HashMap<String, Deque<NotificationMessage>> notificationPreviousMessages =
                getStringDequeHashMap(gson);

        if (notificationPreviousMessages != null) {
            notificationPreviousMessages.remove(userId);

            final String concatenatedValue = gson.toJson(notificationPreviousMessages);

            appPreferences.edit().putString(KEY_NOTIFICATION_DATA, concatenatedValue).apply();
        }
    }

    /**
     * Stores a new notification message, it will only be added if the archiveId is not already used.
     * It is expected that new generic messages should always provide a new archiveId.
     *
     * @param newNotificationMessage the message to add.
     * @param userId                 the id of the user we are getting notifications about.
     * @return The most recent list of notifications
     */
    List<NotificationMessage> addNotificationMessageToChat(
            @NonNull final NotificationMessage newNotificationMessage,
            @NonNull final String userId) {

        return addOrUpdateNotification(newNotificationMessage, userId, true);
    }

    /**
     * Update a notification message if the archiveId is already in the stored items, otherwise add it.
     * It is expected that system notifications should always use the ArchiveId of their related generic one.
     *
     * @param updatedNotificationMessage the message to add.
     * @param userId                     the id of the user we are getting notifications about.
     * @return The most recent list of notifications
     */
    List<NotificationMessage> updateNotificationMessageFromChat(
            @NonNull final NotificationMessage updatedNotificationMessage,
            @NonNull final String userId) {

        return addOrUpdateNotification(updatedNotificationMessage, userId, false);
    }

    @NonNull
    List<NotificationMessage> getNotificationMessageFromChat(@NonNull final String userId) {

        final Gson gson = new Gson();
        final HashMap<String, Deque<NotificationMessage>> notificationPreviousMessages = getStringDequeHashMap(gson);
        if (notificationPreviousMessages != null
                && notificationPreviousMessages.containsKey(userId)) {
            final Deque<NotificationMessage> messagesInChat = notificationPreviousMessages.get(userId);
            return new ArrayList<>(messagesInChat);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Update or add a notifications to the stored ones for the given chat.
     *
     * @param newNotificationMessage the message to add.
     * @param userId                 the id of the user we are getting notifications about.
     * @param isAdding               If true the message will be added to the currently stored ones, provided it
     *                               does not already exist. If false the stored messages with the same archiveId
     *                               will be updated. If there isn't one the message is added.
     * @return The most recent list of notifications
     */
    private List<NotificationMessage> addOrUpdateNotification(
            final NotificationMessage newNotificationMessage,
            final String userId,
            final boolean isAdding) {

        // Each call reads, changes and rewrites the whole JSON map, so two concurrent callers can
        // overwrite each other's changes.
        final Gson gson = new Gson();
        final HashMap<String, Deque<NotificationMessage>> notificationPreviousMessages;

        notificationPreviousMessages = getStringDequeHashMap(gson);

        if (notificationPreviousMessages != null) {
            final Deque<NotificationMessage> messagesInChat = notificationPreviousMessages.get(userId);
            if (messagesInChat != null) {
                boolean matchingArchiveIdFound = false;
                // The loop does not stop at the first match, so every stored entry with the same
                // archiveId is updated. A null archiveId on a stored message throws a
                // NullPointerException.
                for (NotificationMessage messageInStorage : messagesInChat) {
                    LogUtils.d(LOG_TAG, "Comparing, is generic=" + isAdding + " "
                            + messageInStorage.getArchiveId() + " "
                            + newNotificationMessage.getArchiveId());
                    if (messageInStorage.getArchiveId().equals(newNotificationMessage.getArchiveId())) {
                        matchingArchiveIdFound = true;
                        if (isAdding) {
                            LogUtils.e(LOG_TAG, "Found a notification matching a new generic notification");
                        } else {
                            messageInStorage.updateMessage(newNotificationMessage);
                        }
                    }
                }

                // Only a message with a new archiveId is appended; a duplicate add only logs an
                // error and leaves the stored history unchanged.
                if (!matchingArchiveIdFound) {
                    messagesInChat.addLast(newNotificationMessage);

                    // At most one entry is removed here, which is enough because each call adds at
                    // most one message. For example, a 26th message evicts the first.
                    if (messagesInChat.size() > MESSAGE_HISTORY_LIMIT) {
                        messagesInChat.removeFirst();
                    }
                }

                // Written back even when nothing changed, so storage always reflects the in-memory
                // deque, including updates made in place.
                updateStoredNotificationData(userId, gson, notificationPreviousMessages, messagesInChat);
                return new ArrayList<>(messagesInChat);
            } else {
                final Deque<NotificationMessage> newMessagesInChat = new ArrayDeque<>(
                        Collections.singleton(newNotificationMessage));
                updateStoredNotificationData(userId, gson, notificationPreviousMessages, newMessagesInChat);
                return new ArrayList<>(Collections.singleton(newNotificationMessage));
            }
        } else {
            // Nothing has been stored yet, so a fresh map holding only this user is written.
            final HashMap<String, Deque<NotificationMessage>> newNotificationData = new HashMap<>();
            final Deque<NotificationMessage> newMessagesInChat = new ArrayDeque<>(
                    Collections.singleton(newNotificationMessage));
            updateStoredNotificationData(userId, gson, newNotificationData, newMessagesInChat);
            return new ArrayList<>(Collections.singleton(newNotificationMessage));
        }
    }

    /**
     * Gson returns null for the empty default string, which callers treat as "no data yet".
     */
    @Nullable
    private HashMap<String, Deque<NotificationMessage>> getStringDequeHashMap(final Gson gson) {
        final String notificationJsonData = appPreferences.getString(KEY_NOTIFICATION_DATA, "");
        LogUtils.d(LOG_TAG, "Retrieving " + notificationJsonData);
        final Type typeToken = new TypeToken<HashMap<String, Deque<NotificationMessage>>>() {
        }.getType();
        return gson.fromJson(notificationJsonData, typeToken);
    }

    /**
     * Replaces this user's deque in the map and persists the whole map asynchronously via apply().
     */
    private void updateStoredNotificationData(
            final String chatId,
            final Gson gson,
            final HashMap<String, Deque<NotificationMessage>> notificationPreviousMessages,
            final Deque<NotificationMessage> messagesInChat) {
        notificationPreviousMessages.put(chatId, messagesInChat);
        final String concatenatedMessages = gson.toJson(notificationPreviousMessages);
        LogUtils.d(LOG_TAG, "Storing " + concatenatedMessages);
        appPreferences.edit().putString(KEY_NOTIFICATION_DATA, concatenatedMessages).apply();
    }
}
