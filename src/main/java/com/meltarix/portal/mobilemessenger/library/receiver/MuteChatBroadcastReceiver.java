/*
 * Turns the notification's mute action into a mute of the named chat until one hour past the
 * current clock time, then cancels the notification whose id the intent carries. The component
 * fills the dependencies on each broadcast, because the system, not the graph, creates receivers.
 */
package com.meltarix.portal.mobilemessenger.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationManagerCompatWrapper;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The "mute" action of a chat notification: mutes the chat for an hour and removes the notification.
 */
public class MuteChatBroadcastReceiver extends BroadcastReceiver {

    /**
     * One hour in milliseconds is 3,600,000; with the clock at 1,000,000, the chat is muted until
     * 4,600,000.
     */
    static final long MUTE_DURATION = TimeUnit.HOURS.toMillis(1);
    static final String EXTRA_CHAT_NAME = "chat_name";
    static final String EXTRA_MESSAGE_ID = "message_id";
    static final String EXTRA_NOTIFICATION_ID = "notification_id";

    @Inject
    ChatDataManager chatDataManager;
    @Inject
    AndroidClock clock;
    @Inject
    NotificationManagerCompatWrapper notificationManagerCompatWrapper;

    public static Intent create(Context context, Chat chat, int notificationId) {
        return new Intent(context, MuteChatBroadcastReceiver.class)
                .putExtra(EXTRA_CHAT_NAME, chat.getName())
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
    }

    /**
     * Builds the same intent as the other overload and adds the message id.
     */
    public static Intent create(Context context, Chat chat, long messageId, int notificationId) {
        return create(context, chat, notificationId).putExtra(EXTRA_MESSAGE_ID, messageId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This must run before the fields are read below; until then they are null.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        String chatName = intent.getStringExtra(EXTRA_CHAT_NAME);
        if (chatName != null) {
            chatDataManager.mute(chatName, clock.currentTimeMillis() + MUTE_DURATION);
        }
        // Runs even without a chat name; a missing notification id falls back to 0.
        notificationManagerCompatWrapper.cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
    }
}
