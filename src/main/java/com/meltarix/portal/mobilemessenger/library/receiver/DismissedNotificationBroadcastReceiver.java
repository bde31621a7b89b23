/*
 * Builds the intent sent when a chat notification is dismissed. When that intent arrives, the
 * receiver clears the chat's stored notification messages through the shared component's
 * notification preferences, keyed by chat name.
 */
package com.meltarix.portal.mobilemessenger.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;

/**
 * A chat's notification was swiped away: its collected messages are forgotten, so the next
 * notification starts afresh.
 */
public class DismissedNotificationBroadcastReceiver extends BroadcastReceiver {

    static final String EXTRA_CHAT_NAME = "chat_name";

    public static Intent create(Context context, Chat chat) {
        return new Intent(context, DismissedNotificationBroadcastReceiver.class).putExtra(EXTRA_CHAT_NAME, chat.getName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String chatName = intent.getStringExtra(EXTRA_CHAT_NAME);
        // Intents without the extra, such as ones not built by create, are ignored.
        if (chatName != null) {
            MessengerModule.INSTANCE.getLibComponent().notificationPreferences().clearChatNotifications(chatName);
        }
    }
}
