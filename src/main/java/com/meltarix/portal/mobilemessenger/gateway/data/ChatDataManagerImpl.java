/*
 * Stores and loads chats, their drafts and related state in a greenDAO database. A small
 * name-keyed cache of chat entities sits in front of name lookups. Reads go through the cache or
 * prepared queries and fill the cache. Writes update the table, clear the whole cache and notify
 * listeners through DataNotification. Message-level work is delegated to MessageDataManager, which
 * must be supplied through init before any delete or unread call. A user chat can exist under a
 * phone number or a jid, and lookups migrate the phone-number chat to the jid.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatEntity;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.ChatMessageEntity;
import com.meltarix.portal.mobilemessenger.data.EntityConverter;
import com.meltarix.portal.mobilemessenger.data.MessageDraft;
import com.meltarix.portal.mobilemessenger.data.MessageDraftEntity;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.data.UserDetailsEntity;
import com.meltarix.portal.mobilemessenger.data.UserEntity;
import com.meltarix.portal.mobilemessenger.gateway.dao.ChatEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.ChatMessageEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.dao.MessageDraftEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.UserDetailsEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.UserEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.greenrobot.essentials.ObjectCache;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ChatDataManagerImpl implements ChatDataManager {

    private static final String LOGTAG = "ChatDataManager";
    /**
     * Holds up to 100 entities by chat name with strong references, each expiring after 20000 ms.
     * Any write that can rename or remove a chat clears the whole cache, because entries are keyed
     * only by name.
     */
    private final ObjectCache<String, ChatEntity> cacheChatByName =
            new ObjectCache<>(ObjectCache.ReferenceType.STRONG, 100, 20000L);

    private final DataNotification dataNotification;
    private final SQLiteDatabase database;
    private final UserDataManager userDataManager;
    /**
     * Not final because it is supplied later through init. Until then, every method that reaches
     * messageDataManager fails.
     */
    private MessageDataManager messageDataManager;
    private final ChatEntityDao chatDao;
    private final UserEntityDao userDao;
    private final MessageDraftEntityDao messageDraftDao;
    private FeedbackTracker feedbackTracker;
    private final Query<ChatEntity> queryChatByName;
    private final Query<ChatEntity> queryChatNewestSync;
    private final Query<MessageDraftEntity> queryMessageDraftByChatId;
    private final UserIdSource userIdSource;

    public ChatDataManagerImpl( DaoSession daoSession,
                                DataNotification dataNotification,
                                UserDataManager userDataManager,
                                FeedbackTracker feedbackTracker,
                                UserIdSource userIdSource) {
        this.dataNotification = dataNotification;
        this.database = (SQLiteDatabase) daoSession.getDatabase();
        this.chatDao = daoSession.getChatEntityDao();
        this.userDao = daoSession.getUserEntityDao();
        this.messageDraftDao = daoSession.getMessageDraftEntityDao();
        this.userDataManager = userDataManager;
        this.feedbackTracker = feedbackTracker;
        this.userIdSource = userIdSource;

        // The null in eq is a placeholder; callers bind the real chat name with setParameter(0,
        // ...) on a forCurrentThread copy, so threads never share bound parameters.
        queryChatByName = chatDao.queryBuilder().where(ChatEntityDao.Properties.Name.eq(null)).build();
        // limit(0) is a placeholder that loadChatsNewestSync replaces with setLimit on its
        // thread-local copy.
        queryChatNewestSync = chatDao.queryBuilder().orderDesc(ChatEntityDao.Properties.SyncNewestTime).limit(0).build();
        queryMessageDraftByChatId = messageDraftDao.queryBuilder().where(MessageDraftEntityDao.Properties.ChatId.eq(null)).build();

        // Seeds the tracker's chat count from the current row count only once; later changes are
        // reported through chatAdded and chatDeleted.
        if (!feedbackTracker.chatCountInitialized()) {
            feedbackTracker.initChatCount((int) chatDao.count());
        }
    }

    /**
     * Must be called before any delete, unread-count or failed-count method, since those
     * dereference messageDataManager.
     */
    public void init(MessageDataManager messageDataManager) {
        this.messageDataManager = messageDataManager;
    }

    /**
     * Throws NoSuchElementException instead of returning a sentinel when no chat has this name.
     */
    protected long getChatId(String chatName) {
        Chat chat = loadChat(chatName);
        if (chat == null) {
            throw new NoSuchElementException("Cannot find a chat with name: " + chatName);
        }
        return chat.getId();
    }

    @Override
    public void deleteChat(String chatName) {
        long chatId = getChatId(chatName);

        // Messages are removed one at a time through MessageDataManager before the chat row, so
        // message-level cleanup in that manager runs for each of them.
        deleteAllChatMessages(chatId);
        deleteChat(chatId);
    }

    private void deleteAllChatMessages(long chatId) {
        List<ChatMessage> messages = messageDataManager.loadMessages(chatId);
        for (ChatMessage message : messages) {
            messageDataManager.deleteMessage(message);
        }
    }

    private void deleteChat(long chatId) {
        feedbackTracker.chatDeleted();
        deleteMessageDraft(chatId);
        chatDao.deleteByKey(chatId);
        // The whole cache is cleared because only the id is known here, not the name key of the
        // removed entry.
        cacheChatByName.clear();
        dataNotification.notifyChatChanged(chatId);
    }

    private void deleteMessageDraft(long chatId) {
        MessageDraft draft = getMessageDraft(chatId);
        if (draft != null) {
            messageDraftDao.delete(EntityConverter.toMessageDraftEntity(draft));
        }
    }

    @Override
    public void deleteChatIfNoMoreMessages(long chatId) {
        // A chat counts as empty when MessageDataManager finds no last message for it.
        boolean emptyChat = messageDataManager.loadLastMessageInChat(chatId) == null;
        if (emptyChat) {
            deleteChat(chatId);
        }
    }

    @Override
    public void deleteAllMessagesOlderThan(String chatName, long serverTime) {
        Chat chat = loadChat(chatName);
        if (chat != null) {
            messageDataManager.deleteAllMessagesBeforeServertime(chat.getId(), serverTime);
            // Removing old messages can leave the chat empty, in which case the chat row is
            // removed too.
            deleteChatIfNoMoreMessages(chat.getId());
        }
    }

    @Override
    public void updateOneToOneChats() {
        long startTime = SystemClock.uptimeMillis();

        final Collection<ChatEntity> updatedChats = new ArrayList<>();
        // Reads every row of USER_LIST. Each row with a JID may update the matching chat's title
        // and image, and may delete a leftover phone-number chat. Non-empty JIDs are collected for
        // the next step.
        Cursor cursor = database.query("USER_LIST", null, null, null,  null, null, null);
        List<String> jids = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                updateChatWithUserData(cursor, updatedChats);
                String jid = cursor.getString(cursor.getColumnIndex("JID"));
                if (!TextUtils.isEmpty(jid)) {
                    jids.add(jid);
                }
            }
        } finally {
            cursor.close();
        }

        QueryBuilder<ChatEntity> qb = chatDao.queryBuilder();
        // USER chats whose name matches no known JID are not changed, only announced individually
        // so listeners can refresh them.
        List<ChatEntity> chatsWithoutUser = qb.where(ChatEntityDao.Properties.Type.eq("USER"),
                ChatEntityDao.Properties.Name.notIn(jids))
                .list();

        for (ChatEntity entity : chatsWithoutUser) {
            dataNotification.notifyChatChanged(entity.getId());
        }

        // Changed chats are written in one transaction. Then the cache is rebuilt from them, and a
        // single bulk notification goes out instead of one per chat.
        if (!updatedChats.isEmpty()) {
            chatDao.updateInTx(updatedChats);
            cacheChatByName.clear();
            populateChatCache(updatedChats);
            dataNotification.notifyChatsChanged();
        }

        LogUtils.d(LOGTAG, "Updated " + updatedChats.size() + " chats in " +
                (SystemClock.uptimeMillis() - startTime) + " ms");
    }

    /**
     * Adds a chat entity to updatedChats only when the contact's name or image differs from the
     * chat's stored title or image.
     */
    private void updateChatWithUserData(Cursor userCursor, Collection<ChatEntity> updatedChats) {
        String jid = userCursor.getString(userCursor.getColumnIndex("JID"));
        if (TextUtils.isEmpty(jid)) {
            // user does not have JID
            return;
        }

        // Loading as "USER" without creating may first rename an existing phone-number chat to
        // this JID through loadUserChat.
        Chat chatWithJid = loadChat(jid, "USER", false);

        String phoneNumber = userCursor.getString(userCursor.getColumnIndex("PHONE_NUMBER"));
        if (TextUtils.isEmpty(phoneNumber)) {
            // user does not have a phone number
        } else {
            // Any chat still named by the phone number at this point is removed together with its
            // messages, so a user does not keep two chats.
            Chat chatWithPhoneNumber = loadChat(phoneNumber, "USER", false);
            if (chatWithPhoneNumber != null) {
                // delete old phone number chat
                deleteChat(phoneNumber);
            }
        }

        String imageUri = userCursor.getString(userCursor.getColumnIndex("CONTACT_IMAGE_URI"));
        String name = userCursor.getString(userCursor.getColumnIndex("NAME"));

        // Example: a chat stored with title "UNKNOWN_USER" and a contact NAME of "Anna" differ, so
        // the chat gets the contact's name and image and is queued for the batch update.
        if (chatWithJid != null && (!StringUtils.equals(imageUri, chatWithJid.getImage()) || !StringUtils.equals(name, chatWithJid.getTitle()))) {
            LogUtils.d(LOGTAG, "Updating chat " + chatWithJid.getId() + " to \"" + name + "\" and \"" + imageUri + "\"");
            chatWithJid.setTitle(name);
            chatWithJid.setImage(imageUri);
            updatedChats.add(EntityConverter.toChatEntity(chatWithJid));
        }
    }

    @Override
    public Chat loadChat(long chatId) {
        // Loads by primary key, bypassing the name cache but adding the result to it.
        ChatEntity entity = chatDao.load(chatId);
        populateChatCache(entity);
        return EntityConverter.toChat(entity);
    }

    @Override
    public Chat loadChat(String chatName) {
        // The cache is checked first; only on a miss does the prepared name query run, and its
        // result (if any) is cached.
        ChatEntity chatEntity = cacheChatByName.get(chatName);
        if (chatEntity == null) {
            chatEntity = queryChatByName.forCurrentThread().setParameter(0, chatName).unique();
            populateChatCache(chatEntity);
        }
        return EntityConverter.toChat(chatEntity);
    }

    @Override
    public Chat loadChat(String chatName, String chatType, boolean createIfMissing) {
        Chat chat;
        // User chats go through loadUserChat so a chat stored under a phone number can be found by
        // JID.
        if ("USER".equals(chatType)) {
            chat = loadUserChat(chatName);
        } else {
            chat = loadChat(chatName);
        }

        if (chat == null && createIfMissing) {
            chat = storeChat(chatName, chatType);
        }

        return chat;
    }

    // there may be two chats for one single user - one with jid, one with phone number
    private Chat loadUserChat(String chatName) {
        String jid = chatName;
        if (Chat.isJid(jid)) {
            // chatName is a jid
            Chat chat = loadChat(jid);
            if (chat != null) {
                return chat;
            }

            // look for chat with phone number
            UserDetails details = userDataManager.loadUserDetailsForJid(jid);
            if (details != null && details.getPhoneNumber() != null) {
                Chat chatWithPhoneNumber = loadChat(details.getPhoneNumber());
                if (chatWithPhoneNumber != null) {
                    // chat with phone number exists, migrate to chat with jid
                    chatWithPhoneNumber.setName(jid);
                    updateChat(chatWithPhoneNumber);
                    return chatWithPhoneNumber;
                }
            }
        }

        // Reached for non-jid names and when no phone-number chat exists; it repeats a plain name
        // lookup.
        return loadChat(chatName);
    }

    @Override
    public Chat loadChatForMessageId(long id) {
        QueryBuilder<ChatEntity> qb = chatDao.queryBuilder();
        // Joins chats to messages on the message's ChatId and keeps the row for the given message
        // id, so the result is the owning chat.
        qb.join(ChatMessageEntity.class, ChatMessageEntityDao.Properties.ChatId)
                .where(ChatMessageEntityDao.Properties.Id.eq(id));
        ChatEntity chat = qb.unique();
        populateChatCache(chat);
        return EntityConverter.toChat(chat);
    }

    @Override
    public List<Chat> loadChatsNewestSync(int limit) {
        // Results are ordered by SyncNewestTime descending and are not added to the name cache.
        Query<ChatEntity> query = queryChatNewestSync.forCurrentThread();
        query.setLimit(limit);
        return EntityConverter.toChatList(query.list());
    }

    /**
     * Inserts a new chat with title "UNKNOWN_USER". For "USER" chats it takes the contact's name
     * and image when a contact's details match the name as either jid or phone number.
     */
    Chat storeChat(String chatName, String type) {
        ChatEntity entity = new ChatEntity();
        entity.setType(type);
        entity.setName(chatName);
        entity.setIsDeleted(false);
        entity.setTitle("UNKNOWN_USER");
        if ("USER".equals(type)) {
            QueryBuilder<UserEntity> qb = userDao.queryBuilder();
            // The contact is found by joining users to user details on RawContactId; unique()
            // expects at most one matching contact.
            qb.join(UserEntityDao.Properties.RawContactId, UserDetailsEntity.class, UserDetailsEntityDao.Properties.RawContactId)
                .whereOr(UserDetailsEntityDao.Properties.Jid.eq(chatName),
                        UserDetailsEntityDao.Properties.PhoneNumber.eq(chatName));
            UserEntity user = qb.unique();
            if (user != null) {
                entity.setTitle(user.getName());
                entity.setImage(user.getContactImageUri());
            }
            entity.setNumOfParticipants(2);
        }
        // The insert assigns the entity's id, which the cache entry and the change notification
        // below rely on.
        chatDao.insert(entity);
        populateChatCache(entity);
        dataNotification.notifyChatChanged(entity.getId());
        feedbackTracker.chatAdded();
        return EntityConverter.toChat(entity);
    }

    @Override
    public List<Chat> loadDirtyChats() {
        List<ChatEntity> dirtyChats = chatDao.queryBuilder()
                .where(ChatEntityDao.Properties.Dirty.eq(true))
                .list();
        populateChatCache(dirtyChats);
        return EntityConverter.toChatList(dirtyChats);
    }

    @Override
    public List<Chat> loadAllChats() {
        List<ChatEntity> allChats = chatDao.loadAll();
        populateChatCache(allChats);
        return EntityConverter.toChatList(allChats);
    }

    @Override
    public List<Chat> loadChats(int page, int chatsPerPage) {
        // Pages are 1-based; example: page 3 with 20 chats per page gives offset 40, so rows 41 to
        // 60 in newest-message order.
        if (page < 1) {
            throw new IndexOutOfBoundsException("Page should be >= 1, was " + page);
        }

        List<ChatEntity> chatEntities = chatDao.queryBuilder()
                .orderDesc(ChatEntityDao.Properties.LastMessageTimestamp)
                .offset((page - 1) * chatsPerPage)
                .limit(chatsPerPage)
                .list();
        return EntityConverter.toChatList(chatEntities);
    }

    @Override
    public List<Chat> loadChatsOneToOne() {
        QueryBuilder<ChatEntity> qb = chatDao.queryBuilder();
        // The "%@%" pattern keeps only USER chats named by a jid and leaves out chats still named
        // by a phone number.
        List<ChatEntity> chatsOneToOne = qb.where(ChatEntityDao.Properties.Type.eq("USER"),
                ChatEntityDao.Properties.Name.like("%@%"))
                .list();
        populateChatCache(chatsOneToOne);
        return EntityConverter.toChatList(chatsOneToOne);
    }

    @Override
    public void updateChat(Chat chat) {
        ChatEntity entity = EntityConverter.toChatEntity(chat);
        chatDao.update(entity);
        // The cache is cleared before re-adding this entity because the update may have renamed
        // the chat, which would leave the old name key pointing at stale data.
        cacheChatByName.clear();
        populateChatCache(entity);
        dataNotification.notifyChatChanged(chat.getId());
    }

    private void populateChatCache(Iterable<ChatEntity> chatEntities) {
        for (ChatEntity ce : chatEntities) {
            populateChatCache(ce);
        }
    }

    private void populateChatCache(ChatEntity entity) {
        // Null entities and empty names are never cached.
        if (entity != null && !"".equals(entity.getName())) {
            cacheChatByName.put(entity.getName(), entity);
        }
    }

    @Override
    public void updateChatLastSeenMessageTimestamp(@Nonnull String chatName) {
        Chat chat = loadChat(chatName);
        if (chat == null) {
            // chat does not exist in db
            return;
        }

        // Stores the highest server time among the chat's messages as the last-seen timestamp.
        chat.setLastSeenMessageTimestamp(getLatestMessageTime(chat.getId()));

        updateChat(chat);
    }

    private Long getLatestMessageTime(long chatId) {
        // An aggregate MAX query always returns one row, which simpleQueryForLong reads as a long.
        String sql = "SELECT MAX(" + ChatMessageEntityDao.Properties.ServerTime.columnName +
                ") FROM MESSAGES" +
                " WHERE " + ChatMessageEntityDao.Properties.ChatId.columnName +
                " = '" + chatId + "'";
        DatabaseStatement statement = database.compileStatement(sql);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    @Override
    public List<Long> loadAllGroupChatIds() {
        QueryBuilder<ChatEntity> qb = chatDao.queryBuilder();
        // Selects chats whose type equals the GROUP chat type string, caching them and returning
        // only their ids.
        qb.where(ChatEntityDao.Properties.Type.eq(ChatMessage.ChatType.GROUP.getString()));
        List<ChatEntity> groupChats = qb.list();
        populateChatCache(groupChats);
        List<Long> groupChatIds = new ArrayList<>(groupChats.size());
        for (ChatEntity chat : groupChats) {
            groupChatIds.add(chat.getId());
        }
        return groupChatIds;
    }

    @Override
    public void mute(@Nonnull Chat chat, long muteUntilTime) {
        chat.setMuteUntilTime(muteUntilTime);
        updateChat(chat);
    }

    /**
     * Unknown chat names are ignored silently.
     */
    @Override
    public void mute(@Nonnull String chatName, long muteUntilTime) {
        Chat chat = loadChat(chatName);
        if (chat != null) {
            mute(chat, muteUntilTime);
        }
    }

    @Override
    public void unmute(@Nonnull Chat chat) {
        // A mute-until time of 0 means the chat is not muted.
        chat.setMuteUntilTime(0);
        updateChat(chat);
    }

    @Override
    public void unmute(@Nonnull String chatName) {
        Chat chat = loadChat(chatName);
        if (chat != null) {
            unmute(chat);
        }
    }

    @Override
    public void saveMessageDraft(long chatId, @Nonnull String text) {
        // Reusing the existing draft entity keeps its key, so insertOrReplace overwrites that row
        // and a chat holds at most one draft.
        MessageDraftEntity draftEntity = getMessageDraftEntity(chatId);
        if (draftEntity == null) {
            draftEntity = new MessageDraftEntity();
            draftEntity.setChatId(chatId);
        }

        draftEntity.setText(text);
        messageDraftDao.insertOrReplace(draftEntity);
    }

    private MessageDraftEntity getMessageDraftEntity(long chatId) {
        return queryMessageDraftByChatId.forCurrentThread().setParameter(0, chatId).unique();
    }

    @Nullable
    @Override
    public MessageDraft getMessageDraft(long chatId) {
        // Returns null through the converter when the chat has no draft.
        return EntityConverter.toMessageDraft(queryMessageDraftByChatId.forCurrentThread().setParameter(0, chatId).unique());
    }

    @Override
    public List<ChatMessage> loadUnreadMessagesForChat(String chatId, String userId) {
        return messageDataManager.getUnseenMessagesForChat(chatId, userId);
    }

    @Override
    public ChatMessage getFirstUnreadMessageForChat(@Nonnull String chatId, @Nonnull String userId) {
        return messageDataManager.getFirstUnseenMessageForChat(chatId, userId);
    }

    @Override
    public int getFirstUnseenMessagePositionForChat(@Nonnull String chatName,
                                                    @Nonnull String userId) {
        return messageDataManager.getFirstUnseenMessagePositionForChat(chatName, userId);
    }

    @Override
    public boolean hasUnreadMessage() {
        // Without a current user id there is nothing to count, so the result is false.
        String userId = userIdSource.getUserId();
        if (userId == null) {
            return false;
        }
        List<Chat> chats = loadAllChats();
        // Scans every chat and stops at the first one whose count is above zero.
        for (Chat chat : chats) {
            if (getUnreadMessagesCount(chat.getName(), userId) > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getUnreadMessagesCount(String chatName, String userId) {
        // Returns the value MessageDataManager reports as the first unseen message position for
        // the chat and user.
        return messageDataManager.getFirstUnseenMessagePositionForChat(chatName, userId);
    }

    @Override
    public int getFailedMessagesCount(@Nonnull String chatId) {
        return messageDataManager.getFailedMessagesForChat(chatId).size();
    }

    @Nullable
    @Override
    public String getChatTitle(@Nonnull String chatName) {
        Chat chat = this.loadChat(chatName);
        if (chat == null) {
            return userDataManager.getUserName(chatName);
        }
        if ("USER".equals(chat.getType())) {
            return userDataManager.getUserName(chatName);
        }
        if ("GROUP".equals(chat.getType())) {
            return chat.getTitle();
        }
        throw new IllegalArgumentException("Unexpected type for chat: " + chat);
    }

    @Override
    public Chat refresh(@Nonnull Chat chat) {
        ChatEntity entity = EntityConverter.toChatEntity(chat);
        // Overwrites the converted entity's fields with the current database row, so the returned
        // chat reflects stored data rather than the caller's unsaved changes.
        chatDao.refresh(entity);
        return EntityConverter.toChat(entity);
    }

    @Override
    public void updateChatHistorySyncStateForAll(@Nonnull String archiveId, @Nonnull Date newestMessageDate) {
        List<ChatEntity> chats = chatDao.loadAll();
        // Every chat gets the same archive id and time, written in a single transaction; the name
        // cache is not touched.
        for (ChatEntity chat : chats) {
            chat.setSyncNewestArchiveId(archiveId);
            chat.setSyncNewestTime(newestMessageDate.getTime());
        }
        chatDao.updateInTx(chats);
    }

    @Nullable
    @Override
    public String getNewestSyncedMessageArchiveId() {
        // Takes the chat with the highest SyncNewestTime, so the result is null only when there
        // are no chats.
        ChatEntity newestSyncedChat = chatDao.queryBuilder()
                .orderDesc(ChatEntityDao.Properties.SyncNewestTime)
                .limit(1)
                .unique();
        return newestSyncedChat == null ? null : newestSyncedChat.getSyncNewestArchiveId();
    }

    /**
     * Package-private access to the chat DAO.
     */
    ChatEntityDao chatDao() {
        return chatDao;
    }
}
