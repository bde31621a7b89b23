/*
 * Declares the message storage operations used by the gateway: storing, loading, updating and
 * deleting chat messages, their XFile records and PendingMessageInfo entries. It also declares
 * queries for unseen, failed, sending, unacknowledged and upload-pending messages. Some methods
 * identify a chat by a long and others by a String. Messages likewise go by a long id or by a
 * String message id or archive id, so callers must pick the overload that matches the identifier
 * they hold.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.PendingMessageInfo;
import com.meltarix.portal.mobilemessenger.data.XFile;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface MessageDataManager {

    /**
     * Stores a message in the database.
     */
    boolean storeMessage(ChatMessage chatMessage);

    boolean storeMessage(String localUserId, ChatMessage chatMessage);

    boolean storeGroupMessage(String localUserId, ChatMessage chatMessage);

    /**
     * Deletes a message.
     */
    void deleteMessage(@Nonnull ChatMessage chatMessage);

    /**
     * Overload by long id that returns a boolean, where the ChatMessage overload above returns
     * nothing.
     */
    boolean deleteMessage(long messageId);

    List<ChatMessage> loadMessages(long messageChatId);

    List<ChatMessage> loadMessages(long messageChatId, int limit, int offsetTail);

    /**
     * Starting with the newest messages, load limit messages skipping offsetHead oldest messages.
     *
     * @param chatId
     * @param offsetHead how many of the oldest messages to skip
     * @param limit      maximal number of messages to load
     * @return loaded messages
     */
    List<ChatMessage> loadMessagesWithOffset(long chatId, int offsetHead, int limit);

    /**
     * The two overloads address the message either by its chat and message String ids or by the
     * ChatMessage itself.
     */
    void setMessageToState(@Nonnull String chatId, @Nonnull String messageId, @Nonnull ChatMessage.State state);

    void setMessageToState(@Nonnull ChatMessage chatMessage, @Nonnull ChatMessage.State state);

    void updateChatLastSeenMessageTimestamp(@Nonnull String chatId);

    void resetMessagesInProgress();

    int getFirstUnseenMessagePositionForChat(String chatId, String chatUserId);

    ChatMessage getFirstUnseenMessageForChat(String chatId, String chatUserId);

    List<ChatMessage> getUnseenMessagesForChat(String chatId, String chatUserId);

    List<ChatMessage> getFailedMessagesForChat(String chatId);

    /**
     * Annotated non-null, so by contract the result is an empty list rather than null when nothing
     * is found.
     */
    @Nonnull
    List<ChatMessage> loadLastMessagesInChat(long chatId, int limit);

    /**
     * Nullable, unlike the list variant above, so callers must handle a null result.
     */
    @Nullable
    ChatMessage loadLastMessageInChat(long chatId);

    List<ChatMessage> loadPreviewMessages(long chatId, int chatPreviewMessagesCount);

    ChatMessage loadMessageById(long id);

    List<XFile> loadFiles(long messageId);

    /**
     * Looks a message up by its chat and message String ids, in contrast to loadMessageById, which
     * takes a long.
     */
    ChatMessage loadMessageByMessageId(String chatId, String messageId);

    void updateMessage(ChatMessage chatMessage);

    void updateMessages(List<ChatMessage> chatMessages);

    void updateFile(XFile file);

    void updateFiles(List<XFile> list);

    void setMessagesDeliveryAcknowledged(List<ChatMessage> ackedMessages);

    List<ChatMessage> loadDeliveredUnacknowledgedMessages();

    List<XFile> loadFilesToUpload();

    List<ChatMessage> loadFileMessagesToUpload();

    List<ChatMessage> loadFileMessagesToSend();

    List<ChatMessage> loadSendingOutgoingMessages(String chatId);

    long countOfSendingOutgoingMessages(String chatId);

    /**
     * Refresh the given file.
     */
    @Nonnull
    XFile refreshFile(@Nonnull XFile xFile);

    void initRecipientFromChat(ChatMessage message);

    void enforceLocalFileCountLimit(ChatMessage.FileMediaType fileType, int maxFileCount);

    /**
     * deletePendingMessageInfo takes a long message id, while loadPendingMessageInfo takes a
     * String one.
     */
    void deletePendingMessageInfo(long messageId);

    void insertOrReplacePendingMessageInfo(PendingMessageInfo entity);

    PendingMessageInfo loadPendingMessageInfo(String messageId);

    ChatMessage loadMessageByArchiveId(String archiveId);

    void deleteAllMessagesBeforeServertime(long chatId, long serverTime);

    List<ChatMessage> loadMessagesNewerThan(long chatId, long lastLoadedServerTimestamp);
}
