/*
 * Decorates another timeout manager for chat messages. A message counts as timed out only when the
 * stored retry count has reached three and the wrapped manager also reports a timeout. Discarding
 * delegates to the wrapped manager first, then shows a sending-failed notification for the
 * message's chat, or logs an error when the message has no chat id.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.processor;

import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.TimeoutManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;

public class NotifyingChatMessageTimeoutManager implements TimeoutManager<ChatMessage> {

    private final TimeoutManager<ChatMessage> decoratedTimeoutManager;
    private final ChatMessageNotificationHelper notificationHelper;
    private final SharedPreferences preferences;
    private final ChatDataManager chatDataManager;

    public NotifyingChatMessageTimeoutManager(TimeoutManager<ChatMessage> decoratedTimeoutManager, ChatMessageNotificationHelper notificationHelper, SharedPreferences preferences, ChatDataManager chatDataManager) {
        this.decoratedTimeoutManager = decoratedTimeoutManager;
        this.notificationHelper = notificationHelper;
        this.preferences = preferences;
        this.chatDataManager = chatDataManager;
    }

    @Override
    public boolean isTimedOut(ChatMessage chatMessage) {
        // only timed out after at least three recorded retries
        int counter = preferences.getInt("SP_KEY_RETRY_COUNT", 0);
        return counter >= 3 && decoratedTimeoutManager.isTimedOut(chatMessage);
    }

    @Override
    public void discard(ChatMessage chatMessage) {
        decoratedTimeoutManager.discard(chatMessage);
        if (chatMessage.getChatId() != null) {
            final Chat chat = chatDataManager.loadChat(chatMessage.getChatId());
            notificationHelper.showMessageSendingFailedNotification(chat);
        } else {
            LogUtils.e(NotifyingChatMessageTimeoutManager.class.getSimpleName(), "Null ChatId in NotifyingChatMessageTimeoutManager");
        }

    }
}
