/*
 * Applies history delete events to local data: chat deletions go to ChatDataManager, and message
 * deletions look up the message by archive ID and remove it through MessageDataManager.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import javax.annotation.Nonnull;

public class HistoryDeleteProcessorImpl implements HistoryDeleteProcessor {
    private static final String LOG_TAG = "HistoryDeleteProcessorImpl";

    private final MessageDataManager messageDataManager;
    private final ChatDataManager chatDataManager;

    public HistoryDeleteProcessorImpl(ChatDataManager chatDataManager, MessageDataManager messageDataManager) {
        this.messageDataManager = messageDataManager;
        this.chatDataManager = chatDataManager;
    }

    @Override
    public void handleChatDeleted(@Nonnull String chatId, long fromTimestamp) {
        LogUtils.d(LOG_TAG, "Received room deleted event for room: " + chatId);
        // A timestamp of zero or above keeps the chat and removes only its messages older than
        // that time; any negative value deletes the whole chat.
        if (fromTimestamp >= 0) {
            chatDataManager.deleteAllMessagesOlderThan(chatId, fromTimestamp);
        } else {
            chatDataManager.deleteChat(chatId);
        }
    }

    @Override
    public void handleMessageDeleted(@Nonnull String chatId, @Nonnull String messageArchiveId) {
        LogUtils.d(LOG_TAG, "Received message deleted event for message: " + messageArchiveId + " in room: " + chatId);
        // The lookup uses the archive ID alone; chatId appears only in the log line.
        ChatMessage msg = messageDataManager.loadMessageByArchiveId(messageArchiveId);
        messageDataManager.deleteMessage(msg);
    }
}
