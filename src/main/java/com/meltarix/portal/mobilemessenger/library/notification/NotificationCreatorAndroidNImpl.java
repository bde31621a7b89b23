/*
 * Builds chat message notifications for Android N and later with MessagingStyle, so each queued
 * message shows with its own sender and time. The base class supplies the builder with intents,
 * actions and alert settings. This subclass only adds the conversation style, and adds nothing
 * while the PIN lock is on, so the base class's generic PIN text stays visible.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.Person;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.data.NotificationMessage;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import java.util.List;

@TargetApi(Build.VERSION_CODES.N)
class NotificationCreatorAndroidNImpl extends NotificationCreatorBaseImpl {

    /**
     * Holds the current user's id, which is compared with each message author to tell the user's
     * own messages from everyone else's.
     */
    private final MessengerSettings messengerSettings;

    NotificationCreatorAndroidNImpl(Context context,
                                    PinLockManager pinLockManager,
                                    MimeTypeHandler mimeTypeHandler,
                                    NotificationPreferences notificationPreferences,
                                    final MessengerSettings messengerSettings,
                                    AndroidClock clock) {

        super(context, pinLockManager, mimeTypeHandler, notificationPreferences, clock);
        this.messengerSettings = messengerSettings;
    }

    @Override
    protected Builder getBuilderWithMessages(final Chat chat, final ChatTitle chatTitle, final int messageCount, final List<NotificationMessage> queuedMessages) {
        // The base builder already carries the content and mute intents, the reply action when
        // unlocked, and the vibration and tone settings.
        Builder notificationCompatBuilder = initializeBaseMessageNotification(chat, createDismissIntent(chat));
        boolean showPinLockText = pinLockManager.isPinLockEnabled();

        if (!showPinLockText) {
            String notificationTitle = getNotificationTitle(chatTitle);
            // With more than one message the count is appended. For example, title "Team - Design"
            // and count 3 give "Team - Design 3 " followed by the localized new-messages text. A
            // count of 0 or 1 leaves the title unchanged.
            if (messageCount > 1) {
                notificationTitle = notificationTitle + " " + messageCount + " " + context.getString(R.string.msg_notifications_new_messages);
            }
            // The style's own user is a Person named with the localized "me" string.
            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(
                    new Person.Builder().setName(context.getString(R.string.msg_notifications_me)).build())
                    .setConversationTitle(notificationTitle);
            for (NotificationMessage message : queuedMessages) {
                // A message whose author equals the current user id gets a Person with no name.
                // Any other author id is shown as the sender's name, and each message keeps its
                // own timestamp from getTime().
                if (message.getAuthor().equals(messengerSettings.getUserId())) {
                    messagingStyle.addMessage(getSimpleNotificationMessage(message), message.getTime(), new Person.Builder().build());
                } else {
                    messagingStyle.addMessage(getSimpleNotificationMessage(message), message.getTime(), new Person.Builder().setName(message.getAuthor()).build());
                }
            }

            notificationCompatBuilder.setStyle(messagingStyle);
        }
        return notificationCompatBuilder;
    }
}
