/*
 * Builds and posts the app's message notifications: one per chat, keyed by the absolute hash of
 * the chat name, plus a single generic notification whose count is the size of a set of expected
 * message ids kept in SharedPreferences. updateNotification loads a chat and its unread messages
 * from the database. It then either hands them to displayNotifications, which checks dismissal and
 * mute state before building, or cancels the chat's notification. The activeChatName field is
 * state shared by the update paths, so the chat currently on screen is skipped. Builders are set
 * up in layers: a base with icons and intents, then either pin-protected text or the chat title,
 * preview and actions, then vibration and sound from user preferences.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.appcompat.view.ContextThemeWrapper;
import android.text.TextUtils;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.DynamicDataProvider;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.receiver.DismissedNotificationBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.receiver.MuteChatBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Helper class responsible for displaying notifications. Uses messages which are stored in database
 * to prepare notification content. Every chat has its own notification which is not shown while
 * the chat is active.
 */
public class NotificationHelper {

    /**
     * intended as id for grouping of generic notifications
     */
    static final int GENERIC_NOTIFICATION_ID = -4559;
    /**
     * intended the name of the storage field for storing the set of ids of
     * those messages corresponding to grouped generic notifications
     */
    static final String SP_GENERIC_NOTIFICATION = "generic_notification";
    /**
     * Preference key read by initSound; an empty or missing value falls back to the system default
     * notification sound.
     */
    public static final String STORE_SELECTED_RINGTONE = "STORE_SELECTED_RINGTONE";
    private static final String LOG_TAG = NotificationHelper.class.getSimpleName();

    private final NotificationManagerCompat notificationManager;
    private final DatabaseConnection<CursorLoader, Cursor> databaseConnection;
    private final SharedPreferences appSettingsPreferences;
    private final Context context;
    /**
     * Holds message ids whose notifications the user dismissed; displayNotifications checks the
     * newest unread id against it.
     */
    private final DismissedNotificationsKeeper dismissedNotificationsKeeper;
    private final DynamicDataProvider dynamicDataProvider;
    /**
     * Supplies the current user's id for the unread-messages query.
     */
    private final MessengerSettings messengerSettings;
    private final PinLockManager pinLockManager;
    /**
     * Supplies the time that displayNotifications passes to Chat.isMuted, so mute expiry is judged
     * against this clock.
     */
    private final Clock clock;
    /**
     * Null means no chat is active; chatName.equals(null) is false, so every chat can then be
     * notified.
     */
    private String activeChatName;

    @Inject
    public NotificationHelper(
            final NotificationManagerCompat notificationManagerCompat,
            final DatabaseConnection<CursorLoader, Cursor> databaseConnection,
            final SharedPreferences appSettingsPreferences,
            final Context context,
            final DismissedNotificationsKeeper dismissedNotificationsKeeper,
            final DynamicDataProvider dynamicDataProvider,
            final MessengerSettings messengerSettings,
            final PinLockManager pinLockManager,
            final Clock clock) {

        this.notificationManager = notificationManagerCompat;
        this.databaseConnection = databaseConnection;
        this.appSettingsPreferences = appSettingsPreferences;
        this.context = context;
        this.dismissedNotificationsKeeper = dismissedNotificationsKeeper;
        this.dynamicDataProvider = dynamicDataProvider;
        this.messengerSettings = messengerSettings;
        this.pinLockManager = pinLockManager;
        this.clock = clock;
        this.activeChatName = null;
    }

    /**
     * This only changes which chat later updates skip; a notification already showing for that
     * chat stays until something cancels it, for example dismissShownNotification.
     */
    public void setActiveChatName(String activeChatName) {
        this.activeChatName = activeChatName;
    }

    /**
     * The result is non-negative except for a hash of Integer.MIN_VALUE, whose absolute value
     * stays negative, so a chat id normally cannot equal GENERIC_NOTIFICATION_ID, -4559. Two names
     * with the same hash share an id and replace each other's notification.
     */
    static int getNotificationId(final String chatName) {
        return Math.abs(chatName.hashCode());
    }

    /**
     * Hashing the jid with a fixed suffix gives an id that normally differs from
     * getNotificationId(jid), so a sign-up notice and a chat notification for the same contact do
     * not replace each other.
     */
    static int getNewContactNotificationId(final String jid) {
        return getNotificationId(jid + "/additional_salt");
    }

    /**
     * The id is recomputed from the name, so no notification needs to be showing; cancelling an id
     * with nothing posted does nothing.
     */
    public synchronized void dismissShownNotification(final String chatName) {
        this.notificationManager.cancel(getNotificationId(chatName));
    }

    /**
     * Only chats stored in the database and the generic id are cancelled; new-contact
     * notifications use salted ids and stay visible.
     */
    public synchronized void dismissAllNotifications() {
        List<Chat> chatList = databaseConnection.loadAllChats();
        for (Chat chat : chatList) {
            dismissShownNotification(chat.getName());
        }

        this.notificationManager.cancel(GENERIC_NOTIFICATION_ID);
    }

    /**
     * Clearing first removes notifications that updateAllNotifications would leave in place: the
     * active chat's, and those displayNotifications now skips because the chat is muted or its
     * newest message was dismissed.
     */
    public void checkReShowStoredNotifications() {
        dismissAllNotifications();
        updateAllNotifications();
    }

    /**
     * Note: method is blocking, this operation could take a long time to complete
     */
    public synchronized void updateAllNotifications() {
        LogUtils.v(LOG_TAG, "Triggered notifications update for all chats");
        // Each chat costs one more loadChat and one unread query inside updateNotification, so the
        // run time grows with the number of chats.
        List<Chat> chats = this.databaseConnection.loadAllChats();
        for (Chat chat : chats) {
            // the active chat gets no notification
            if (!chat.getName().equals(activeChatName)) {
                updateNotification(chat.getName());
            }
        }
        // An empty set adds nothing, so storeExpectedMessagesIds returns false and the generic
        // notification is neither reshown nor cancelled here.
        updateGenericNotification(Collections.<String>emptySet());
    }

    /**
     * Clears a generic notification with new received messages Ids
     * @param receivedMessagesId ids of the messages that have been received
     */
    public void clearGenericNotifications(Set<String> receivedMessagesId){

        LogUtils.d(LOG_TAG, "Clearing generic notifications");
        // The helper returns a copy, and removeAll is true only if at least one received id was
        // stored; for example stored {a,b,c} and received {b,x} leaves {a,c} and gives true.
        Set<String> savedMessagesIds = loadStoredExpectedMessageIds();
        boolean hasRemoved = savedMessagesIds.removeAll(receivedMessagesId);

        // The set is written back even when nothing was removed; apply writes to disk in the
        // background, but later reads through these preferences already see the new set.
        appSettingsPreferences.edit().putStringSet(SP_GENERIC_NOTIFICATION,
                savedMessagesIds).apply();

        // After a removal the count is refreshed directly, or the generic notification is
        // cancelled when nothing remains.
        if (hasRemoved) {
            // For example, {a,c} left shows a count of 2, while removing the only stored id gives
            // 0, which cancels it.
            showOrCancelGenericNotification(savedMessagesIds.size());
        }
    }


    /**
     * Ids are merged into the stored set, and the notification is redrawn only when at least one
     * id was new; an empty set, or ids already stored, leave it unchanged.
     */
    public void updateGenericNotification(final Set<String> expectedMessagesIds) {

        LogUtils.d(LOG_TAG, "Updating generic notification with new unread messages count: " +
                expectedMessagesIds.size());

        boolean hasUpdated = storeExpectedMessagesIds(expectedMessagesIds);
        if (!hasUpdated) {
            LogUtils.d(LOG_TAG, "Nothing new, doesn't update generic notification");
            return;
        }

        // The count is read back from preferences after the merge; for example stored {a} plus
        // incoming {a,b} gives 2.
        final Set<String> unreadGenericMessagesId = loadStoredExpectedMessageIds();
        showOrCancelGenericNotification(unreadGenericMessagesId.size());
    }

    /**
     * Zero cancels the generic notification; any positive count rebuilds it under
     * GENERIC_NOTIFICATION_ID, replacing the previous one.
     */
    private void showOrCancelGenericNotification(final int unreadGenericMessagesCount) {
        if (unreadGenericMessagesCount == 0) {
            this.notificationManager.cancel(GENERIC_NOTIFICATION_ID);
        } else {
            showGenericNotification(unreadGenericMessagesCount);
        }
    }

    /**
     * Shows the chat's notification if it has unread messages, otherwise dismisses it
     */
    public synchronized void updateNotification(final String chatName) {

        // This check runs before any database access; chatName must be non-null because it is
        // dereferenced here.
        if (chatName.equals(activeChatName)) {
            LogUtils.d(LOG_TAG, chatName + " is the active chat, not showing notifications");
            return;
        }

        LogUtils.d(LOG_TAG, "Triggered notification update for chat: " + chatName);
        final Chat chat = this.databaseConnection.loadChat(chatName);
        // A chat missing from the database returns without cancelling, so any notification already
        // shown for it stays.
        if (chat == null) {
            return;
        }

        // Unread messages are those the database reports for this chat and the current user's id;
        // displayNotifications takes the preview from the first and the dismissal key from the
        // last.
        final List<ChatMessage> messages =
                databaseConnection.loadUnreadMessagesForChat(chatName,
                        messengerSettings.getUserId());

        // An empty list cancels the chat's notification, so once its messages are read the
        // notification goes away on the next update.
        if (!messages.isEmpty()) {
            displayNotifications(chat, messages);
        } else {
            dismissShownNotification(chatName);
        }
    }

    /**
     * The jid must be the same one passed to showNewContactSignedNotification, because the salted
     * id is derived from it.
     */
    public void clearNewContactSignedNotification(final String jid) {
        this.notificationManager.cancel(getNewContactNotificationId(jid));
    }

    public void showNewContactSignedNotification(final String contactIdentifier, final String jid) {
        final String text = this.context.getString(R.string.msg_notifications_new_sign_up, contactIdentifier);
        // A null dismiss intent means no delete intent is set, so swiping this notice away sends
        // no broadcast.
        final NotificationCompat.Builder notificationBuilder =
                createBaseNotificationBuilder(getLargeIcon(), createOpenNewUserChatClickIntent(jid), null);

        // With pin lock on, the pin text replaces the contact identifier, so the prepared text is
        // not shown.
        if (pinLockManager.isPinLockEnabled()) {
            setupPinProtectedNotification(notificationBuilder);
        } else {
            notificationBuilder.setContentTitle(this.context.getString(R.string.msg_notifications_title));
            notificationBuilder.setContentText(text);
        }
        // Treated as a one-to-one chat, so the message vibration and ringtone preferences apply.
        initRingtoneForNotification(notificationBuilder, ChatMessage.ChatType.USER);

        final Notification notification = notificationBuilder.build();
        // Showing it again for the same jid replaces the earlier notice rather than stacking a
        // second one.
        this.notificationManager.notify(getNewContactNotificationId(jid), notification);
    }

    /**
     * Shows the notification for already loaded unread messages unless it was dismissed
     * or the chat is muted
     */
    private void displayNotifications(final Chat chat, final List<ChatMessage> messages) {
        // Assumes the list is non-empty and ordered, with the newest message last. A dismissal is
        // recorded by the newest message's id (see the dismiss intent), so a later message ends the
        // suppression.
        final ChatMessage lastMessage = messages.get(messages.size() - 1);
        // The dismissal check runs before the mute check and before any builder work, and returns
        // without cancelling anything.
        if (this.dismissedNotificationsKeeper.containsNotification(lastMessage.getMessageId())) {
            return;
        }
        // A muted chat also returns without cancelling, so this method leaves alone any
        // notification posted before the mute.
        if (chat.isMuted(this.clock.currentTimeMillis())) {
            return;
        }
        final Bitmap largeIcon = getLargeIcon();
        final PendingIntent clickIntent = createOpenExistingChatClickIntent(chat);
        // The oldest unread message supplies the preview text and the message id put into the mute
        // intent.
        final ChatMessage firstMessage = messages.get(0);
        // The dismiss intent carries the newest unread id, which displayNotifications checks, so
        // new messages after a dismissal show again.
        final PendingIntent dismissIntent = createDismissIntent(lastMessage.getMessageId(), getNotificationId(chat.getName()));
        // The count selects the text: above 1 a plural summary is shown, and at exactly 1 the
        // message itself.
        final int totalChatUnreadMessagesCount = messages.size();
        showNotification(firstMessage, chat, totalChatUnreadMessagesCount, largeIcon, clickIntent,
                dismissIntent);
    }

    /**
     * The notificationLargeIcon attribute is resolved through MessengerTheme, not the context's
     * own theme, and the drawable is turned into a new Bitmap on every call.
     */
    private Bitmap getLargeIcon() {
        final ContextThemeWrapper themeWrapper =
                new ContextThemeWrapper(this.context, R.style.MessengerTheme);
        return BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(themeWrapper,
                Utils.getThemeResId(themeWrapper, R.attr.notificationLargeIcon)));
    }

    /**
     * setPackage keeps resolution inside this app, and FLAG_ACTIVITY_CLEAR_TOP reuses an existing
     * ChatActivity, finishing activities above it. With request code 0 and FLAG_UPDATE_CURRENT, an
     * existing PendingIntent that matches this intent (extras are not compared) gets these extras.
     */
    private PendingIntent createOpenExistingChatClickIntent(final Chat chat) {
        final Intent showChatIntent = ChatActivity.showChat(this.context, chat.getId());
        showChatIntent.setPackage(this.context.getPackageName());
        showChatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent
                .getActivity(this.context, 0, showChatIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * FLAG_ONE_SHOT lets this PendingIntent be sent only once; after that, tapping the notice
     * again has no effect.
     */
    private PendingIntent createOpenNewUserChatClickIntent(final String jid) {
        final Intent showNewUserChat = ChatActivity.showNewUserChat(this.context, jid);
        showNewUserChat.setPackage(this.context.getPackageName());
        showNewUserChat.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent
                .getActivity(this.context, 0, showNewUserChat,
                        PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the message id in this chat's existing delete intent each time
     * its notification is rebuilt.
     */
    private PendingIntent createDismissIntent(final String messageId, final int notificationId) {
        final Intent dismissIntent = DismissedNotificationBroadcastReceiver
                .create(this.context, messageId);
        // The chat's notification id is the request code, so each chat keeps its own delete
        // intent.
        return PendingIntent
                .getBroadcast(this.context, notificationId, dismissIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showNotification(final ChatMessage firstMessage, final Chat chat,
                                  final int totalChatUnreadMessagesCount, final Bitmap largeIcon,
                                  final PendingIntent clickIntent,
                                  final PendingIntent dismissIntent) {
        LogUtils.d(LOG_TAG, "Message ID is " + firstMessage.getMessageId());

        final NotificationCompat.Builder notificationBuilder =
                createBaseNotificationBuilder(largeIcon, clickIntent, dismissIntent);

        // With pin lock on, the title, preview and both actions are left out and only the generic
        // pin text is shown.
        if (pinLockManager.isPinLockEnabled()) {
            setupPinProtectedNotification(notificationBuilder);
        } else {
            final String title = dynamicDataProvider.getChatTitle(chat.getName());
            notificationBuilder.setContentTitle(title);
            final String text = createNotificationMessage(firstMessage, chat, totalChatUnreadMessagesCount);
            notificationBuilder.setContentText(text);
            notificationBuilder.setTicker(text);

            // The reply action reuses the click intent, so it opens the chat exactly like tapping
            // the notification.
            final NotificationCompat.Action chatActivityReplyAction = new NotificationCompat.Action
                    .Builder(R.drawable.ic_reply, this.context.getString(R.string.msg_notifications_answer),
                    clickIntent).build();
            notificationBuilder.addAction(chatActivityReplyAction);

            // The mute intent carries the oldest unread message id and uses the chat's
            // notification id as its request code.
            NotificationCompat.Action chatMuteAction = new NotificationCompat.Action
                    .Builder(R.drawable.ic_mute_notification, this.context.getString(R.string.msg_notifications_mute_temporary),
                    createMuteIntent(chat, firstMessage)).build();
            notificationBuilder.addAction(chatMuteAction);
        }

        // Only the USER type uses the message vibration and ringtone preferences; every other type
        // uses the group ones.
        initRingtoneForNotification(notificationBuilder, ChatMessage.ChatType.fromString(chat.getType()));

        final Notification notification = notificationBuilder.build();
        // Posting under the chat's id replaces the chat's previous notification on every update.
        this.notificationManager.notify(getNotificationId(chat.getName()), notification);
    }

    /**
     * Shared by chat and new-contact notifications, so no chat name or message text appears while
     * pin lock is on.
     */
    private void setupPinProtectedNotification(final NotificationCompat.Builder notificationBuilder) {
        notificationBuilder.setContentTitle(this.context.getString(R.string.msg_notifications_title));
        final String pinEnabledText = this.context.getString(R.string.msg_notifications_pin_enabled);
        notificationBuilder.setContentText(pinEnabledText);
        notificationBuilder.setTicker(pinEnabledText);
    }

    /**
     * dismissIntent may be null, and then no delete intent is set; setAutoCancel removes the
     * notification once it is tapped.
     */
    private NotificationCompat.Builder createBaseNotificationBuilder(Bitmap largeIcon, final PendingIntent clickIntent, final PendingIntent dismissIntent) {
        final NotificationCompat.Builder notificationBuilder = createBuilder();

        notificationBuilder.setSmallIcon(R.drawable.ic_notification);

        notificationBuilder.setLargeIcon(largeIcon);

        notificationBuilder.setContentIntent(clickIntent);
        if (dismissIntent != null) {
            notificationBuilder.setDeleteIntent(dismissIntent);
        }
        notificationBuilder.setAutoCancel(true);
        return notificationBuilder;
    }

    /**
     * Both the intent and its request code use the chat's notification id, and FLAG_UPDATE_CURRENT
     * refreshes the message id on each rebuild.
     */
    private PendingIntent createMuteIntent(final Chat chat, final ChatMessage message) {
        final Intent intent = MuteChatBroadcastReceiver
                .create(this.context, chat, message.getMessageId(),
                        getNotificationId(chat.getName()));

        return PendingIntent
                .getBroadcast(this.context, getNotificationId(chat.getName()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * canPlayRingtone first means that the chat type is USER, which selects the preference keys,
     * and is then reused to hold the ringtone preference itself. Unset preferences default to
     * true. For example, a group chat with group vibrate off and group ringtone on gets lights and
     * sound but no vibration.
     */
    private void initRingtoneForNotification(NotificationCompat.Builder notificationBuilder, final ChatMessage.ChatType chatType) {
        boolean canPlayRingtone = ChatMessage.ChatType.USER.equals(chatType);

        boolean canVibrate;

        if (canPlayRingtone) {
            canVibrate = this.appSettingsPreferences.getBoolean(context.getString(R.string.preference_enable_vibrate_message), true);
        } else {
            canVibrate = this.appSettingsPreferences.getBoolean(context.getString(R.string.preference_enable_vibrate_group), true);
        }

        initDefaults(notificationBuilder, canVibrate);

        canPlayRingtone = canPlayRingtone ?
                this.appSettingsPreferences.getBoolean(context.getString(R.string.preference_enable_ringtone_message), true) :
                this.appSettingsPreferences.getBoolean(context.getString(R.string.preference_enable_ringtone_group), true);

        initSound(notificationBuilder, canPlayRingtone);
    }

    /**
     * Lights are always on and vibration is OR-ed in, giving DEFAULT_LIGHTS | DEFAULT_VIBRATE when
     * allowed; DEFAULT_SOUND is never included, so sound comes only from initSound.
     */
    private void initDefaults(final NotificationCompat.Builder builder, final boolean canVibrate) {
        int defaults = Notification.DEFAULT_LIGHTS;
        if (canVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
    }

    /**
     * When playing is off no sound is set, so the notification is silent; otherwise the stored URI
     * is used, or the system default notification sound when it is empty or missing.
     */
    private void initSound(final NotificationCompat.Builder builder, final boolean canPlayRingtone) {
        if (canPlayRingtone) {
            final String storeRingtoneUri = this.appSettingsPreferences.getString(STORE_SELECTED_RINGTONE, "");
            if (!TextUtils.isEmpty(storeRingtoneUri)) {
                builder.setSound(Uri.parse(storeRingtoneUri));
            } else {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }
    }

    /**
     * For example, 3 unread messages give the plural summary for 3 with no sender prefix, while 1
     * unread image in a group gives the sender's name, ": " and the picture string. Only the chat
     * type string "USER" skips the prefix.
     */
    private String createNotificationMessage(final ChatMessage chatMessage, final Chat chat, final int totalChatUnreadMessagesCount) {
        String textMessage = chatMessage.getMessage();
        if (totalChatUnreadMessagesCount > 1) {
            textMessage = this.context.getResources().getQuantityString(R.plurals.msg_notifications_new_messages,
                    totalChatUnreadMessagesCount, totalChatUnreadMessagesCount);
        } else {
            if (chatMessage.getType() == ChatMessage.Type.FILE) {
                if (chatMessage.getFileMediaType() == ChatMessage.FileMediaType.IMAGE) {
                    textMessage = this.context.getString(R.string.msg_notifications_picture);
                } else if (chatMessage.getFileMediaType() == ChatMessage.FileMediaType.VIDEO) {
                    textMessage = this.context.getString(R.string.msg_notifications_video);
                } else {
                    textMessage = this.context.getString(R.string.msg_notifications_file);
                }
            }
            if (!"USER".equals(chat.getType())) {
                textMessage = dynamicDataProvider.getUserName(chatMessage.getFrom()) + ": " + textMessage;
            }
        }
        return textMessage;
    }

    /**
     * Shows notification to the user indicating that the message sending failed.
     */
    public void showMessageSendingFailedNotification(final Chat chat) {
        // Posted under the chat's own id, so it replaces any unread-messages notification for that
        // chat, and a later unread update replaces it in turn. The active chat and mute state are
        // not checked.
        final NotificationCompat.Builder builder = createBuilder();
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(getLargeIcon());

        // Vibration and sound are forced on, ignoring the user's notification preferences.
        initDefaults(builder, true);
        initSound(builder, true);

        builder.setContentTitle(this.context.getString(R.string.msg_notifications_title_sending_failed));

        // Pin lock leaves out only the chat title; the title text about the failed send is still
        // shown.
        if (pinLockManager.isPinLockEnabled()) {
            builder.setContentText(this.context.getString(R.string.msg_notifications_message_sending_failed));
        } else {
            final String chatTitle = this.dynamicDataProvider.getChatTitle(chat.getName());
            builder.setContentText(this.context.getString(R.string.msg_notifications_message_sending_failed_chat_title, chatTitle));
        }

        builder.setContentIntent(createOpenExistingChatClickIntent(chat));

        builder.setAutoCancel(true);
        this.notificationManager.notify(getNotificationId(chat.getName()), builder.build());
    }

    /**
     * Package-private and non-final, so a subclass in this package can supply another builder; it
     * uses the constructor that takes only a context, with no channel id.
     */
    NotificationCompat.Builder createBuilder() {
        return new NotificationCompat.Builder(this.context);
    }

    // reads a copy of the stored set, the instance returned by the preferences must not be modified
    private Set<String> loadStoredExpectedMessageIds() {
        // A missing key gives an empty set, so callers can always add to or remove from the
        // result.
        return new HashSet<String>(this.appSettingsPreferences.getStringSet(SP_GENERIC_NOTIFICATION,
                new HashSet<String>()));
    }

    // returns true if the set gained any new elements
    private boolean storeExpectedMessagesIds(final Set<String> expectedMessagesIds) {
        // load existing
        Set<String> unreadMessages = loadStoredExpectedMessageIds();
        // store with the new added
        boolean hasAdded = unreadMessages.addAll(expectedMessagesIds);
        this.appSettingsPreferences.edit()
                .putStringSet(SP_GENERIC_NOTIFICATION, unreadMessages).apply();
        // True only if at least one id was new, which updateGenericNotification uses to decide
        // whether to redraw.
        return hasAdded;
    }

    private void showGenericNotification(final int unreadGenericMessagesCount) {
        // The package needs a launch activity: getLaunchIntentForPackage returns null otherwise,
        // and the next line would then throw.
        final Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setPackage(context.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final PendingIntent clickIntent = PendingIntent
                .getActivity(this.context, 0, launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder notificationBuilder =
                createBaseNotificationBuilder(getLargeIcon(), clickIntent, null);
        // Passing USER means the message vibration and ringtone preferences apply to the generic
        // notification.
        initRingtoneForNotification(notificationBuilder, ChatMessage.ChatType.USER);

        // The title is loaded from the application label's string resource id.
        final int applicationName = this.context.getApplicationInfo().labelRes;
        notificationBuilder.setContentTitle(context.getString(applicationName));
        // The plural form is chosen by the count, which is also formatted into the text; for
        // example 4 gives the form for 4 with the number 4.
        notificationBuilder.setContentText(this.context.getResources()
                .getQuantityString(R.plurals.msg_notifications_generic_text,
                        unreadGenericMessagesCount, unreadGenericMessagesCount));
        // No delete intent is set, so dismissing this notification leaves the stored ids as they
        // are; the count drops only through clearGenericNotifications.
        notificationManager.notify(GENERIC_NOTIFICATION_ID, notificationBuilder.build());

    }
}
