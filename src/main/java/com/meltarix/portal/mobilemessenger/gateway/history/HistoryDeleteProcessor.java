package com.meltarix.portal.mobilemessenger.gateway.history;

import javax.annotation.Nonnull;

/**
 * Applies deletions from the history to locally stored information.
 */
public interface HistoryDeleteProcessor {

    /**
     * Handle deletion of a chat message, by removing linked Message from local Data-Manager.
     *
     * @param chatId ChatId where the message will be deleted
     * @param messageArchiveId archiveId of the message to delete
     */
    void handleMessageDeleted(@Nonnull String chatId, @Nonnull String messageArchiveId);

    /**
     * Handle deletion of a chat, delete the chat messages older than the given timestamp
     * or the chat itself.
     * @param chatId ChatId of chat to delete
     * @param fromTimestamp starting time for deletion.
     */
    void handleChatDeleted(@Nonnull String chatId, long fromTimestamp);
}
