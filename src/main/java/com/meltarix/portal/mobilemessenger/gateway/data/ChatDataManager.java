/*
 * Declares the chat storage operations the messenger uses. Chats can be looked up by name, id or
 * message id, or listed in several ways. The interface also covers mute state, drafts, deletion,
 * unread and failed counts, and archive sync state. ChatDataManagerImpl backs it with a greenDAO
 * database and delegates message-level work to a MessageDataManager.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.MessageDraft;

import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface ChatDataManager {

    @Nullable
    Chat loadChat(String chatName);

    /**
     * The implementation resolves "USER" names through the jid and phone-number migration logic,
     * and inserts a new chat only when none is found and create is true.
     */
    Chat loadChat(String chatName, String chatType, boolean create);

    Chat loadChat(long chatId);

    Chat loadChatForMessageId(long messageId);

    List<Long> loadAllGroupChatIds();

    @Nonnull
    List<Chat> loadDirtyChats();

    List<Chat> loadAllChats();

    /**
     * Pages start at 1 and are ordered newest last message first. The implementation throws
     * IndexOutOfBoundsException for page < 1.
     */
    List<Chat> loadChats(int page, int pageSize);

    List<Chat> loadChatsNewestSync(int limit);

    List<Chat> loadChatsOneToOne();

    void updateChat(Chat aChat);

    void updateChatLastSeenMessageTimestamp(@Nonnull String chatName);

    void mute(@Nonnull Chat chat, long muteUntilTime);

    void mute(@Nonnull String chatName, long muteUntilTime);

    void unmute(@Nonnull Chat chat);

    void unmute(@Nonnull String chatName);

    @Nullable
    String getChatTitle(@Nonnull String chatName);

    void deleteChat(String chatName);

    void deleteChatIfNoMoreMessages(long chatId);

    void deleteAllMessagesOlderThan(@Nonnull String chatName, long time);

    void updateOneToOneChats();

    void saveMessageDraft(long chatId, @Nonnull String text);

    @Nullable
    MessageDraft getMessageDraft(long chatId);

    List<ChatMessage> loadUnreadMessagesForChat(@Nonnull String chatId, @Nonnull String userId);

    ChatMessage getFirstUnreadMessageForChat(@Nonnull String chatId, @Nonnull String userId);

    int getFirstUnseenMessagePositionForChat(@Nonnull String chatName, @Nonnull String userId);

    boolean hasUnreadMessage();

    int getUnreadMessagesCount(@Nonnull String chatName, @Nonnull String userId);

    int getFailedMessagesCount(@Nonnull String chatName);

    Chat refresh(@Nonnull Chat chat);

    /**
     * Writes the same archive id and newest time into every chat.
     */
    void updateChatHistorySyncStateForAll(@Nonnull String archiveId, @Nonnull Date newestMessageDate);

    @Nullable
    String getNewestSyncedMessageArchiveId();
}
