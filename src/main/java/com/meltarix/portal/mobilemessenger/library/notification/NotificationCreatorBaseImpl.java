/*
 * Shared core of the chat notification builders: it turns a chat and its queued messages into an
 * Android notification and leaves only the conversation style to subclasses, through
 * getBuilderWithMessages. The three message entry points first update or read the message queue
 * kept by NotificationPreferences, then hand that queue to the subclass. The subclass starts from
 * initializeBaseMessageNotification, which sets icons, intents, actions and alert settings. While
 * the PIN lock is enabled, chat titles, names and message text are replaced with generic strings.
 * Sending-failure and contact sign-up notifications are built here in full, without the queue.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.content.ContextCompat;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.data.NotificationMessage;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.receiver.DismissedNotificationBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.receiver.MuteChatBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.BitmapUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.List;

abstract class NotificationCreatorBaseImpl implements NotificationCreator {

    private static final String LOG_TAG = NotificationCreatorBaseImpl.class.getSimpleName();

    protected final Context context;
    protected final PinLockManager pinLockManager;
    protected final MimeTypeHandler mimeTypeHandler;

    private final NotificationPreferences notificationPreferences;

    protected final AndroidClock clock;

    @SuppressLint("RestrictedApi")
    NotificationCreatorBaseImpl(final Context context,
                                final PinLockManager pinLockManager,
                                final MimeTypeHandler mimeTypeHandler,
                                final NotificationPreferences notificationPreferences,
                                final AndroidClock clock) {
        // All strings, drawables and theme attributes below are resolved through this themed
        // wrapper around the application context, not through the context passed in.
        this.context = new ContextThemeWrapper(context.getApplicationContext(), R.style.MessengerTheme);
        this.pinLockManager = pinLockManager;
        this.mimeTypeHandler = mimeTypeHandler;
        this.notificationPreferences = notificationPreferences;
        this.clock = clock;
    }

    @Override
    public final Notification updateMessageNotification(final ChatMessage chatMessage, final Chat chat, final ChatTitle chatTitle, final String conversationId, final int messageCount, final boolean alertOnce) {
        // The conversation id fills the first position, the one read back later by getAuthor().
        // The chat message supplies the time, text, archive id, type and MIME type.
        NotificationMessage message = new NotificationMessage(conversationId, chatMessage.getProperTime(), chatMessage.getMessage(), chatMessage.getArchiveId(), chatMessage.getType(), chatMessage.getMimeType());

        // The preferences store the message in the chat's queue, keyed by chat name, and return
        // the resulting list, which is what the notification shows.
        List<NotificationMessage> queuedMessages = notificationPreferences.updateNotificationMessageFromChat(message, chat.getName());
        Builder builder = getBuilderWithMessages(chat, chatTitle, messageCount, queuedMessages);
        // With alertOnce true, reposting under an id that is already shown updates the content
        // without sounding or vibrating again.
        builder.setOnlyAlertOnce(alertOnce);

        return builder.build();
    }

    @Override
    public final Notification refreshNotification(final Chat chat, final ChatTitle chatTitle, final int messageCount) {
        // Reads the chat's stored queue without adding anything to it.
        List<NotificationMessage> queuedMessages = notificationPreferences.getNotificationMessageFromChat(chat.getName());
        if (queuedMessages.isEmpty()) {
            // Nothing is queued for this chat, so no notification is built; callers must handle
            // the null result.
            return null;
        }

        Builder builder = getBuilderWithMessages(chat, chatTitle, messageCount, queuedMessages);
        // Only-alert-once is turned off, so this notification may sound and vibrate again even if
        // one is already shown.
        builder.setOnlyAlertOnce(false);

        return builder.build();
    }

    @Override
    public final Notification createGenericNotification(final Chat chat, final ChatTitle chatTitle, final String conversationId, final int messageCount) {
        // Builds an entry without a chat message. The chat title takes the author position, the
        // clock supplies the timestamp, and the body is the localized new-message text. The type
        // is UNKNOWN with an empty MIME type, so getSimpleNotificationMessage shows the text
        // unchanged.
        NotificationMessage message = new NotificationMessage(chatTitle.title, clock.currentTimeMillis(), context.getString(R.string.msg_notifications_new_message), conversationId, ChatMessage.Type.UNKNOWN, "");
        // The entry is added to the chat's queue, and the returned list is what gets displayed.
        List<NotificationMessage> queuedMessages = notificationPreferences.addNotificationMessageToChat(message, chat.getName());

        Builder builder = getBuilderWithMessages(chat, chatTitle, messageCount, queuedMessages);
        builder.setOnlyAlertOnce(false);
        return builder.build();
    }

    /**
     * Subclasses build the styled notification from the queue. messageCount is passed separately,
     * so the count in the title need not match the number of lines shown.
     */
    protected abstract Builder getBuilderWithMessages(Chat chat, ChatTitle chatTitle, int messageCount, List<NotificationMessage> queuedMessages);

    @Override
    public Notification createMessageSendingFailedNotification(final long chatId, final ChatTitle chatTitle) {
        // Posted to the messages channel, it opens the chat that failed, and it has no delete
        // intent.
        Builder notificationBuilder = instantiateNotificationCompatBuilder(R.string.notification_channel_messages);
        initBasicBuilderProperties(notificationBuilder, createAppPackagePendingIntent(ChatActivity.showChat(context, chatId)), null);
        notificationBuilder.setContentTitle(context.getString(R.string.msg_notifications_title_sending_failed));

        // Under PIN lock the text leaves out the chat title; otherwise the title, with any
        // subtitle, is inserted into the format string.
        boolean showPinLockText = pinLockManager.isPinLockEnabled();
        if (showPinLockText) {
            notificationBuilder.setContentText(context.getString(R.string.msg_notifications_message_sending_failed));
        } else {
            String chatTitleText = getNotificationTitle(chatTitle);
            notificationBuilder.setContentText(context.getString(R.string.msg_notifications_message_sending_failed_chat_title, chatTitleText));
        }

        return notificationBuilder.build();
    }

    /**
     * Starting point for every chat message notification. It sets the icons, the content intent
     * that opens the chat, the given delete intent and auto-cancel. It then adds the
     * lock-dependent text and actions, and finally the alert settings, which subclasses may
     * override.
     */
    NotificationCompat.Builder initializeBaseMessageNotification(Chat chat, PendingIntent deleteIntent) {
        Builder notificationBuilder = instantiateNotificationCompatBuilder(R.string.notification_channel_messages);
        Intent contentIntent = ChatActivity.showChat(context, chat.getId());
        PendingIntent pendingIntent = createAppPackagePendingIntent(contentIntent);
        initBasicBuilderProperties(notificationBuilder, pendingIntent, deleteIntent);

        // When locked, the title, text and ticker are generic so nothing about the chat is shown;
        // subclasses then add no styled content.
        boolean showPinLockText = pinLockManager.isPinLockEnabled();
        if (showPinLockText) {
            notificationBuilder.setContentTitle(context.getString(R.string.msg_notifications_title));
            notificationBuilder.setContentText(context.getString(R.string.msg_notifications_pin_enabled));
            notificationBuilder.setTicker(context.getString(R.string.msg_notifications_pin_enabled));
        } else {
            // The reply action reuses the content intent, so it opens the chat rather than
            // replying inline. It is left out under PIN lock.
            notificationBuilder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_reply, context.getString(R.string.msg_notifications_answer), pendingIntent).build());
        }

        // The mute action stays available under PIN lock. Its broadcast carries the chat's
        // notification id, which also serves as its request code.
        int notificationId = ChatMessageNotificationHelper.getChatNotificationId(chat.getName());
        notificationBuilder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_mute_notification, context.getString(R.string.msg_notifications_mute_temporary), createMuteIntent(chat, notificationId)).build());

        // On Android O and later the override does nothing, leaving sound and vibration to the
        // channel.
        addVibrationAndTone(chat, notificationBuilder);

        return notificationBuilder;
    }

    protected void addVibrationAndTone(final Chat chat, final Builder notificationBuilder) {
        // Only a chat whose type is exactly "USER" uses the private-chat preferences; any other
        // type, including null, uses the group preferences.
        boolean isPrivateChat = "USER".equals(chat.getType());

        initDefaults(notificationBuilder, isPrivateChat);

        initRingtone(notificationBuilder, isPrivateChat);
    }

    private void initDefaults(final Builder notificationBuilder, final boolean isPrivateChat) {
        boolean vibrateEnabled = isPrivateChat ? notificationPreferences.isMessageVibrateEnabled() : notificationPreferences.isGroupMessageVibrateEnabled();

        LogUtils.d(LOG_TAG, "Vibration enabled: " + vibrateEnabled);

        // Lights are always on, and vibration is OR'ed in when enabled, giving DEFAULT_LIGHTS |
        // DEFAULT_VIBRATE. DEFAULT_SOUND is never included, so sound comes only from initRingtone.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (vibrateEnabled) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        notificationBuilder.setDefaults(defaults);
    }

    private void initRingtone(final Builder notificationBuilder, final boolean isPrivateChat) {
        boolean ringtoneEnabled = isPrivateChat ? notificationPreferences.isMessageRingtoneEnabled() : notificationPreferences.isGroupMessageRingtoneEnabled();

        LogUtils.d(LOG_TAG, "Ringtone enabled: " + ringtoneEnabled);

        // When the ringtone is off, no sound is set and the notification is silent.
        if (ringtoneEnabled) {
            notificationBuilder.setSound(Uri.parse(notificationPreferences.getSelectedRingtoneUri()));
        }
    }

    @NonNull
    Builder instantiateNotificationCompatBuilder(@StringRes final int channelIdResId) {
        // The string resource holds the channel id. On Android O and later it has to name a
        // channel registered by the O creator.
        return new Builder(context, context.getString(channelIdResId));
    }

    private PendingIntent createAppPackagePendingIntent(final Intent intent) {
        return createAppPackagePendingIntent(intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createAppPackagePendingIntent(final Intent intent, final int flags) {
        // Restricting the intent to the app's own package keeps it from resolving to another app's
        // activity.
        intent.setPackage(context.getPackageName());
        // setFlags replaces any flags the intent already had with CLEAR_TOP, so an existing chat
        // screen is reused and activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // All activity intents here share request code 0. FLAG_UPDATE_CURRENT gives a matching
        // existing PendingIntent the new extras, while FLAG_ONE_SHOT lets it be sent only once.
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    PendingIntent createDismissIntent(final Chat chat) {
        Intent intent = DismissedNotificationBroadcastReceiver.create(context, chat);
        // The chat's notification id is the request code, so each chat keeps its own delete
        // intent.
        return PendingIntent.getBroadcast(context, ChatMessageNotificationHelper.getChatNotificationId(chat.getName()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void initBasicBuilderProperties(final Builder notificationBuilder, final PendingIntent pendingIntent, final PendingIntent deleteIntent) {
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        // getLargeIcon may return null, in which case the notification has no large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setLargeIcon(getLargeIcon());
        }
        notificationBuilder.setContentIntent(pendingIntent);
        // Sending-failure and sign-up notifications pass null and get no delete intent.
        if (deleteIntent != null) {
            notificationBuilder.setDeleteIntent(deleteIntent);
        }
        // Tapping the notification removes it.
        notificationBuilder.setAutoCancel(true);
        // The accent color comes from the notificationIconColor attribute of the messenger theme.
        notificationBuilder.setColor(Utils.getThemeColor(context, R.attr.notificationIconColor));
    }

    @SuppressLint("RestrictedApi")
    private Bitmap getLargeIcon() {
        // The icon resource is looked up from a theme attribute; a missing drawable yields null.
        int resId = Utils.getThemeResId(context, R.attr.notificationLargeIcon);
        final Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        return BitmapUtils.drawableToBitmap(drawable);
    }

    static String getNotificationTitle(final ChatTitle chatTitle) {
        String notificationTitle;
        // A non-empty subtitle is joined with " - ", so title "Team" and subtitle "Design" give
        // "Team - Design". An empty subtitle leaves just the title. The subtitle must not be null,
        // since its length is read.
        if (chatTitle.subtitle.length() > 0) {
            notificationTitle = chatTitle.title + " - " + chatTitle.subtitle;
        } else {
            notificationTitle = chatTitle.title;
        }
        return notificationTitle;
    }

    String createNormalNotificationMessage(final NotificationMessage message, final Chat chat) {
        String content = getSimpleNotificationMessage(message);

        // In any chat that is not a USER chat, each line is prefixed with its author, as in
        // "author: text".
        if (!ChatMessage.ChatType.USER.getString().equals(chat.getType())) {
            content = message.getAuthor() + ": " + content;
        }
        return content;
    }

    String getSimpleNotificationMessage(final NotificationMessage message) {
        String content = message.getMessage();
        // Only FILE messages are replaced by a localized label; other types show their stored
        // text.
        if (message.getType() == ChatMessage.Type.FILE) {
            String mimeType = message.getMimeType();
            // The checks run in this order, so a MIME type matching more than one category gets
            // the first label: picture, then video, then GIF, otherwise the generic file label.
            if (mimeTypeHandler.isImageMimeType(mimeType)) {
                content = context.getString(R.string.msg_notifications_picture);
            } else if (mimeTypeHandler.isVideoMimeType(mimeType)) {
                content = context.getString(R.string.msg_notifications_video);
            } else if (mimeTypeHandler.isGifMimeType(mimeType)) {
                content = context.getString(R.string.msg_notifications_gif);
            } else {
                content = context.getString(R.string.msg_notifications_file);
            }
        }

        return content;
    }

    private PendingIntent createMuteIntent(final Chat chat, final int chatNotificationId) {
        Intent intent = MuteChatBroadcastReceiver.create(context, chat, chatNotificationId);
        // With the notification id as request code there is one mute intent per chat, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        return PendingIntent.getBroadcast(context, chatNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public Notification createNewContactSignedUpNotification(final String contactName, final String senderId) {
        Builder notificationBuilder = instantiateNotificationCompatBuilder(R.string.notification_channel_contact_updates);
        Intent chatIntent = ChatActivity.showNewUserChat(context, senderId);
        // FLAG_ONE_SHOT lets this new-chat intent fire only once.
        PendingIntent pendingIntent = createAppPackagePendingIntent(chatIntent, PendingIntent.FLAG_ONE_SHOT);
        initBasicBuilderProperties(notificationBuilder, pendingIntent, null);
        notificationBuilder.setContentTitle(context.getString(R.string.msg_notifications_title));

        // Under PIN lock the contact's name is left out of the text.
        boolean showPinLockText = pinLockManager.isPinLockEnabled();
        if (showPinLockText) {
            notificationBuilder.setContentText(context.getString(R.string.msg_notifications_new_sign_up_generic));
        } else {
            notificationBuilder.setContentText(context.getString(R.string.msg_notifications_new_sign_up, contactName));
        }

        return notificationBuilder.build();
    }
}
