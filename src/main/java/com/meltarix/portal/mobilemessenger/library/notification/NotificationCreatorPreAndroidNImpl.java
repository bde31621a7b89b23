/*
 * Builds chat message notifications for devices below Android N using InboxStyle, which shows the
 * conversation as a title plus a few text lines. It starts from the base class's notification.
 * Unless the PIN lock is on, it sets the title and adds up to MAX_LINES of the last queued
 * messages, each prefixed with its author in group chats.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Builder;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.ChatTitle;
import com.meltarix.portal.mobilemessenger.library.data.NotificationMessage;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import java.util.List;

class NotificationCreatorPreAndroidNImpl extends NotificationCreatorBaseImpl {
    /**
     * Caps the number of inbox lines; earlier queued entries beyond this are not shown.
     */
    private static final int MAX_LINES = 5;

    NotificationCreatorPreAndroidNImpl(Context context,
                                       PinLockManager pinLockManager,
                                       MimeTypeHandler mimeTypeHandler,
                                       NotificationPreferences notificationPreferences,
                                       AndroidClock clock) {

        super(context, pinLockManager, mimeTypeHandler, notificationPreferences, clock);
    }

    @Override
    protected Builder getBuilderWithMessages(final Chat chat, final ChatTitle chatTitle, final int messageCount, final List<NotificationMessage> queuedMessages) {
        Builder notificationCompatBuilder = initializeBaseMessageNotification(chat, createDismissIntent(chat));
        boolean showPinLockText = pinLockManager.isPinLockEnabled();

        if (!showPinLockText) {
            String notificationTitle = getNotificationTitle(chatTitle);
            // For example, count 3 turns "Team" into "Team 3 " followed by the localized
            // new-messages text.
            if (messageCount > 1) {
                notificationTitle = notificationTitle + " " + messageCount + " " + context.getString(R.string.msg_notifications_new_messages);
            }
            notificationCompatBuilder.setContentTitle(notificationTitle);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            int fromIndex = 0;
            // Only the last MAX_LINES entries are shown. With 8 queued entries, fromIndex becomes
            // 3 and entries 3 to 7 are added; with 5 or fewer it stays 0.
            if (queuedMessages.size() > MAX_LINES) {
                fromIndex = queuedMessages.size() - MAX_LINES;
            }
            for (int i = fromIndex; i < queuedMessages.size(); ++i) {
                // Lines come from createNormalNotificationMessage, so group chats get an author
                // prefix, unlike in the MessagingStyle version.
                inboxStyle.addLine(createNormalNotificationMessage(queuedMessages.get(i), chat));
            }
            notificationCompatBuilder.setStyle(inboxStyle);
        }

        return notificationCompatBuilder;
    }
}
