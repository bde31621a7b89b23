/*
 * Persists chat messages and their attached files through a greenDAO session and keeps each chat's
 * last-message timestamp and change notifications in step with the rows. Every single-message
 * store ends in storeMessage(ChatMessage), which fixes the message's proper time and then, inside
 * one transaction, reuses or inserts the row, stores its files, raises the chat timestamp and
 * fires the inserted notification. Loads convert entities through EntityConverter, and for FILE
 * messages checkLoadAdditionalData attaches the file rows. Deletes remove the files on disk, the
 * file rows and the message row, then recompute the chat timestamp from the newest remaining
 * preview message. Four prebuilt parameterized queries are shared by all callers and are run
 * through forCurrentThread.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.ChatMessageEntity;
import com.meltarix.portal.mobilemessenger.data.EntityConverter;
import com.meltarix.portal.mobilemessenger.data.PendingMessageInfo;
import com.meltarix.portal.mobilemessenger.data.PendingMessageInfoEntity;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.data.XFileEntity;
import com.meltarix.portal.mobilemessenger.gateway.dao.ChatEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.ChatMessageEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.dao.PendingMessageInfoEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.dao.XFileEntityDao;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.util.IOUtils;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.greendao.query.CloseableListIterator;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements MessageDataManager over four DAOs taken from one DaoSession, with ChatDataManager
 * used to resolve chats and persist chat timestamp changes.
 */
public class MessageDataManagerImpl implements MessageDataManager {

    private static final String LOGTAG = "DataManager";

    /**
     * Supplies the DAOs and runs the transaction in storeMessage(ChatMessage).
     */
    private final DaoSession daoSession;
    /**
     * Receives table-level change events, such as the files table URIs and per-chat message
     * changes.
     */
    final DataNotification dataNotification;
    /**
     * Receives per-message inserted, updated and deleted events.
     */
    final MessageDataNotification messageDataNotification;

    private final ChatDataManager chatDataManager;
    /**
     * Checked for null on the SMS tracking path in storeMessage(String, String, ChatMessage).
     */
    private final FeedbackTracker feedbackTracker;
    private final UserIdSource userIdSource;

    private final ChatEntityDao chatDao;
    final ChatMessageEntityDao chatMessageDao;
    private final XFileEntityDao fileDao;
    private final PendingMessageInfoEntityDao pendingMessageInfoDao;

    /**
     * Built once in the constructor. Each use takes a forCurrentThread copy and sets its
     * parameters by index, so callers on different threads do not overwrite each other's values.
     */
    private final Query<XFileEntity> queryFilesByMessageId;
    private final Query<ChatMessageEntity> queryMessageByArchiveId;
    private final Query<ChatMessageEntity> queryMessageByFromAndMessageId;
    private final Query<ChatMessageEntity> queryMessageByChatId;

    public MessageDataManagerImpl(DaoSession daoSession,
                                  DataNotification dataNotification,
                                  MessageDataNotification messageDataNotification,
                                  ChatDataManager chatDataManager,
                                  FeedbackTracker feedbackTracker,
                                  UserIdSource userIdSource) {
        this.daoSession = daoSession;
        this.dataNotification = dataNotification;
        this.messageDataNotification = messageDataNotification;
        this.chatDataManager = chatDataManager;
        this.feedbackTracker = feedbackTracker;
        this.userIdSource = userIdSource;

        this.chatDao = daoSession.getChatEntityDao();
        this.chatMessageDao = daoSession.getChatMessageEntityDao();
        this.fileDao = daoSession.getXFileEntityDao();
        this.pendingMessageInfoDao = daoSession.getPendingMessageInfoEntityDao();

        // Parameter 0 is the message id. The value given here is replaced by setParameter in
        // loadFiles.
        this.queryFilesByMessageId = fileDao.queryBuilder()
                .where(XFileEntityDao.Properties.MessageId.eq(0))
                .build();
        // Parameter 0 is the archive id, set in loadMessageByArchiveId.
        this.queryMessageByArchiveId = chatMessageDao.queryBuilder().where(ChatMessageEntityDao.Properties.ArchiveId.eq(null)).build();
        // Parameter 0 is the sender and parameter 1 the message id. loadMessageByMessageId sets
        // them in this order.
        this.queryMessageByFromAndMessageId = chatMessageDao.queryBuilder().where(
                ChatMessageEntityDao.Properties.From.eq(null),
                ChatMessageEntityDao.Properties.MessageId.eq(null)).build();
        // Parameter 0 is the chat id, set in loadMessages(long).
        this.queryMessageByChatId = chatMessageDao.queryBuilder().where(ChatMessageEntityDao.Properties.ChatId.eq(0)).build();
    }

    @Override
    public boolean storeMessage(String chatName, ChatMessage message) {
        return storeMessage(chatName, "USER", message);
    }

    @Override
    public boolean storeGroupMessage(String chatName, ChatMessage message) {
        return storeMessage(chatName, "GROUP", message);
    }

    /**
     * Resolves the chat by name and type, stamps its id on the message and records feedback for
     * one-to-one chats, then delegates. The chat id must be set before delegating, because
     * storeMessage(ChatMessage) throws when it is missing.
     */
    protected boolean storeMessage(String chatName, String chatType, ChatMessage message) {
        Chat chat = chatDataManager.loadChat(chatName, chatType, true);
        message.setChatId(chat.getId());

        // set feedback tracker when new message is inserted.
        if ("USER".equals(chatType)) {
            Long chatId = message.getChatId();
            String to = message.getTo();

            // A USER chat whose name is not a JID counts as an SMS sent. A JID chat counts as a
            // one-to-one message received only when the message's recipient equals the current
            // user id.
            if (!Chat.isJid(chatName)) {
                // track sent sms message
                if (chatId != null && feedbackTracker != null) {
                    feedbackTracker.newSmsMessageSent(chatId);
                }
            } else {
                // track received one 2 one message
                if (to != null && chatId != null && userIdSource.getUserId() != null &&
                        to.equals(userIdSource.getUserId())) {
                    feedbackTracker.newOneToOneMessageReceived(chatId);
                }
            }
        }

        // The feedback tracking above runs before the store and does not depend on its result.
        return storeMessage(message);
    }

    /**
     * Preconditions: the message has a chat id and that chat loads, otherwise it throws. It
     * returns false when the duplicate lookup or the insert throws a RuntimeException, and true
     * when the transaction body completes.
     */
    @Override
    public boolean storeMessage(ChatMessage message) {
        final Long chatId = message.getChatId();
        if (chatId == null)
            throw new IllegalArgumentException("Chat not set on message");

        Chat chat = chatDataManager.loadChat(chatId);
        if (chat == null)
            throw new IllegalStateException("Chat unavailable: " + chatId);

        // Runs before the insert so the stored row already carries the adjusted proper time.
        updateProperMessageTimeWithChatTime(message, chat);

        // Holder so the transaction lambda can hand a result back. If the lookup or insert throws,
        // the flag is set to false and the rest of the lambda is skipped.
        final Boolean[] result = {null};
        daoSession.runInTx(() -> {
            try {
                // Detects duplicates by the (from, messageId) pair. If a row already exists, its
                // id is reused and nothing is inserted, but the file, timestamp and notification
                // steps below still run. A message without a messageId is always inserted.
                final ChatMessage msgInDb = message.getMessageId() != null
                        ? loadMessageByMessageId(message.getFrom(), message.getMessageId())
                        : null;
                long messageRowId =
                        msgInDb != null && msgInDb.getId() != null ?
                                msgInDb.getId() :
                                chatMessageDao.insert(EntityConverter.toChatMessageEntity(message));
                message.setId(messageRowId);
            }catch (RuntimeException e) {
                checkLogInsertException("MESSAGES",e);
                result[0] = false;
                return;
            }
            // Files are stored only for a JID-named chat. The IllegalStateException is not caught
            // here, so it leaves runInTx before the transaction is marked successful, and the
            // insert above is not committed.
            if (message.getId() != null && message.getFiles().size() > 0) {
                if (!StringUtils.isValidJid(chat.getName()))
                    throw new IllegalStateException("This chat does not support storing files: " + chatId + " (" + chat.getName() + ")");
                storeFiles(message.getId(), message.getFiles());
            }
            // Passes grow=true, so the chat timestamp only ever moves forward here.
            updateChatLastMessageTimestamp(chat, message, true);
            messageDataNotification.notifyMessageInserted(message);
            result[0] = true;
        });

        // Unboxing is safe on the normal paths because both exits of the lambda assign the holder.
        return result[0];
    }

    /**
     * Decides the log level by matching SQLite result codes in the exception text. For example, a
     * message containing "(code 2067)" is logged at debug level, and one with no code or a null
     * message is logged at error level with the stack trace.
     */
    void checkLogInsertException(String table, Exception e) {
        // SQLite constraint violations (code 19, or 2067 for UNIQUE) are logged at debug level only
        String message = e.getMessage();
        if (message != null && (message.contains("(code 2067)") || message.contains("(code 19)") || message.contains("error code 19:"))) {
            LogUtils.d(LOGTAG, "Inserting into table " + table + " failed (non-UNIQUE): " + e);
        } else {
            LogUtils.e(LOGTAG, "Inserting into table " + table + " failed", e);
        }
    }

    /**
     * Recomputes the chat's last-message time from the newest non-ROOM_STATUS message, using
     * grow=false so the value can move backwards after a delete. When no such message remains, the
     * chat keeps its old timestamp.
     */
    private void updateChatLastMessageTimestamp(long chatId) {
        final List<ChatMessage> previewMessages = loadPreviewMessages(chatId, 1);
        if (previewMessages != null && !previewMessages.isEmpty()) {
            final ChatMessage lastMessage = previewMessages.get(0);
            updateChatLastMessageTimestamp(chatId, lastMessage, false);
        }
    }

    /**
     * Takes a primitive chat id, so callers that pass a boxed chat id must ensure it is not null.
     */
    private void updateChatLastMessageTimestamp(long chatId, ChatMessage message, boolean grow) {
        final Chat chat = chatDataManager.loadChat(chatId);
        updateChatLastMessageTimestamp(chat, message, grow);
    }

    /**
     * Writes the chat only when the chat exists and the message has a proper time. With grow=true,
     * the message must also be strictly newer. Example: the chat holds 100 and the message has 90;
     * grow=true leaves 100, while grow=false sets 90 and persists it.
     */
    void updateChatLastMessageTimestamp(Chat chat, ChatMessage message, boolean grow) {
        final boolean lastMessageTimestampPresent = message != null && message.getProperTime() != null;
        if (chat != null && lastMessageTimestampPresent && (!grow || message.getProperTime() > chat.getLastMessageTimestamp())) {
            chat.setLastMessageTimestamp(message.getProperTime());
            chatDataManager.updateChat(chat);
        }
    }

    @Override
    public void setMessageToState(ChatMessage message, ChatMessage.State state) {
        if (message.getId() == null)
            throw new IllegalArgumentException("Non-existing message");
        message.setState(state);
        updateMessage(message);
    }

    @Override
    public void setMessageToState(String from, String messageId, ChatMessage.State state) {
        ChatMessage message = loadMessageByMessageId(from, messageId);
        if (message != null) {
            message.setState(state);
            updateMessage(message);
        } else {
            LogUtils.w(LOGTAG, "Could not find message " + messageId);
        }
    }

    @Override
    public ChatMessage loadLastMessageInChat(long chatId) {
        final List<ChatMessage> lastMessagesInChat = loadLastMessagesInChat(chatId, 1);
        return lastMessagesInChat.size() == 0 ? null : lastMessagesInChat.get(0);
    }

    @Override
    public List<ChatMessage> loadLastMessagesInChat(long chatId, int maxCount) {
        return EntityConverter.toChatMessageList(chatMessageDao.queryBuilder()
                .where(ChatMessageEntityDao.Properties.ChatId.eq(chatId))
                .orderDesc(ChatMessageEntityDao.Properties.ProperTime)
                .limit(maxCount).list());
    }

    @Override
    public List<ChatMessage> loadSendingOutgoingMessages(String from) {
        return EntityConverter.toChatMessageList(chatMessageDao.queryBuilder()
                .where(ChatMessageEntityDao.Properties.From.eq(from),
                       ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.RETRY.getValue()))
                .list());
    }

    @Override
    public long countOfSendingOutgoingMessages(String from) {
        return chatMessageDao.queryBuilder()
                .where(ChatMessageEntityDao.Properties.From.eq(from),
                        ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.RETRY.getValue()))
                .count();
    }

    /**
     * Stamps the owning message id on each file before conversion, so the rows link to the
     * message. insertOrReplace overwrites rows with the same key when files are stored again, for
     * example when a duplicate message is stored a second time.
     */
    void storeFiles(long messageId, List<XFile> files) {
        for (XFile file : files) {
            file.setMessageId(messageId);
        }
        fileDao.insertOrReplaceInTx(EntityConverter.toXFileEntityList(files));
        dataNotification.notifyChange(DataNotification.tableFilesUris());
    }

    @Override
    public void updateFiles(List<XFile> files) {
        // updateInTx updates by key, so every file here needs an existing row id.
        fileDao.updateInTx(EntityConverter.toXFileEntityList(files));
        dataNotification.notifyChange(DataNotification.tableFilesUris());
    }

    @Override
    public void updateFile(XFile file) {
        fileDao.update(EntityConverter.toXFileEntity(file));
        dataNotification.notifyChange(DataNotification.tableFilesUris());
    }

    @Override
    public List<XFile> loadFilesToUpload() {
        return EntityConverter.toXFileList(fileDao.queryBuilder()
                .where(XFileEntityDao.Properties.ReferenceId.isNull(),
                        XFileEntityDao.Properties.StoreId.isNull())
                .build()
                .list()
        );
    }

    @Override
    public List<ChatMessage> loadFileMessagesToSend() {
        final List<ChatMessage> messages = EntityConverter.toChatMessageList(chatMessageDao.queryBuilder()
                .where(
                        ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.RETRY.getValue()),
                        ChatMessageEntityDao.Properties.Type.eq(ChatMessage.Type.FILE.getValue()))
                .list());
        for (ChatMessage message : messages) {
            checkLoadAdditionalData(message);
            initRecipientFromChat(message);
        }
        return messages;
    }

    @Override
    public List<ChatMessage> loadFileMessagesToUpload() {
        final List<ChatMessage> messages = EntityConverter.toChatMessageList(chatMessageDao.queryBuilder()
                .where(
                        ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.UPLOADING.getValue()),
                        ChatMessageEntityDao.Properties.Type.eq(ChatMessage.Type.FILE.getValue()))
                .list());
        for (ChatMessage message : messages) {
            checkLoadAdditionalData(message);
            initRecipientFromChat(message);
        }
        return messages;
    }

    @Override
    public void initRecipientFromChat(ChatMessage message) {
        if (message == null || message.getChatId() == null || chatDataManager == null) {
            return;
        }

        final Chat chat = chatDataManager.loadChat(message.getChatId());
        message.setTo(chat.getName());
        message.setChatType(ChatMessage.ChatType.fromString(chat.getType()));
    }

    @Override
    public List<XFile> loadFiles(long messageId) {
        return EntityConverter.toXFileList(queryFilesByMessageId.forCurrentThread()
                .setParameter(0, messageId)
                .list());
    }

    @Override
    public boolean deleteMessage(long id) {
        ChatMessage message = loadMessageById(id);
        if (message == null)
            return false;
        deleteMessage(message);
        return true;
    }

    @Override
    public void deleteMessage(ChatMessage message) {
        deleteMessagePlain(message);
        if (message.getChatId() != null && chatDataManager != null) {
            chatDataManager.deleteChatIfNoMoreMessages(message.getChatId());
        }
        messageDataNotification.notifyMessageDeleted(message);
    }

    /**
     * Loads the file rows first, because the message may have been built without them. Both the
     * encrypted upload copy and the local copy are removed from disk before the rows are deleted.
     * The chat timestamp is recomputed after the message row is gone, so the deleted message no
     * longer counts.
     */
    private void deleteMessagePlain(ChatMessage message) {
        checkLoadAdditionalData(message);
        List<XFile> files = message.getFiles();
        if (!files.isEmpty()) {
            for (XFile file : files) {
                deleteFile(file.getEncryptedUploadFile());
                deleteFile(file.getLocalFile());
            }
            fileDao.deleteInTx(EntityConverter.toXFileEntityList(files));
            LogUtils.d(LOGTAG, "Deleted " + files.size() + " files for " + message.getId());
        }
        chatMessageDao.delete(EntityConverter.toChatMessageEntity(message));
        if (message.getChatId() != null) {
            updateChatLastMessageTimestamp(message.getChatId());
        }
    }

    @Override
    public void enforceLocalFileCountLimit(ChatMessage.FileMediaType mediaType, int maxCount) {
        // skip the newest maxCount files and handle at most 1000 of the remaining ones per call
        QueryBuilder<XFileEntity> qb = fileDao.queryBuilder().offset(maxCount).limit(1000);
        // The join on the owning message is what allows filtering by the message's FileMediaType.
        qb.join(XFileEntityDao.Properties.MessageId, ChatMessageEntity.class)
                .where(ChatMessageEntityDao.Properties.FileMediaType.eq(mediaType.getValue()));
        // look for local original files only, and order by date stored
        qb.where(
                XFileEntityDao.Properties.LocalFile.isNotNull(),
                XFileEntityDao.Properties.Type.eq(XFile.FileType.ORIGINAL.getValue()));
        qb.orderDesc(XFileEntityDao.Properties.DateStored);
        List<XFileEntity> filesToClear = qb.list();

        LogUtils.d(LOGTAG, "Retrieved " + filesToClear.size() + " " + mediaType + " local files to wipe");
        if (!filesToClear.isEmpty()) {
            for (XFileEntity file : filesToClear) {
                deleteFile(file.getLocalFile());
                file.setLocalFile(null);
                file.setDateStored(null);
            }
            fileDao.updateInTx(filesToClear);
        }
    }

    /**
     * Deletes only regular files and skips null or empty paths. A failed delete is logged with its
     * boolean result and never thrown.
     */
    private void deleteFile(String filePath) {
        if (filePath == null || filePath.isEmpty())
            return;

        File file = new File(filePath);
        if (file.isFile()) {
            boolean delete = file.delete();
            LogUtils.i(LOGTAG, "Deleted file " + filePath + ": " + delete);
        } else {
            LogUtils.w(LOGTAG, "Not a file, won't delete: " + filePath);
        }
    }

    /**
     * Attaches file rows only to FILE messages that already have a row id. Other messages keep
     * their current file list.
     */
    private void checkLoadAdditionalData(ChatMessage message) {
        if (message != null && message.getId() != null && message.getType() == ChatMessage.Type.FILE) {
            final List<XFile> files = loadFiles(message.getId());
            message.setFiles(files);
        }
    }

    @Override
    public ChatMessage loadMessageByArchiveId(String archiveId) {
        return getAndCheckChatMessage(queryMessageByArchiveId.forCurrentThread()
                    .setParameter(0, archiveId)
                    .unique());
    }

    @Override
    public ChatMessage loadMessageByMessageId(String from, String messageId) {
        final List<ChatMessageEntity> list = queryMessageByFromAndMessageId.forCurrentThread()
                .setParameter(0, from)
                .setParameter(1, messageId)
                .list();
        return getAndCheckChatMessage(list.isEmpty() ? null : list.get(0));
    }

    @Override
    public ChatMessage loadMessageById(long id) {
        return getAndCheckChatMessage(chatMessageDao.load(id));
    }

    /**
     * Maps a null entity to null. Otherwise it converts the entity and attaches files for FILE
     * messages.
     */
    private ChatMessage getAndCheckChatMessage(ChatMessageEntity e) {
        final ChatMessage message ;
        if (e != null) {
            message = EntityConverter.toChatMessage(e);
            checkLoadAdditionalData(message);
        }else {
            message = null;
        }

        return message;
    }

    @Override
    public void deleteAllMessagesBeforeServertime(long chatId, long serverTime) {
        CloseableListIterator<ChatMessageEntity> iterator = chatMessageDao.queryBuilder()
                .where(
                        ChatMessageEntityDao.Properties.ServerTime.le(serverTime),
                        ChatMessageEntityDao.Properties.ChatId.eq(chatId)
                ).build().listIterator();
        try {
            while (iterator.hasNext()) {
                ChatMessageEntity next = iterator.next();
                ChatMessage message = EntityConverter.toChatMessage(next);
                deleteMessagePlain(message);
            }
        } finally {
            IOUtils.closeSafe(iterator);
        }
        // The final recompute, notification and empty-chat check run once after the whole batch.
        updateChatLastMessageTimestamp(chatId);
        dataNotification.notifyChangeMessage(chatId);
        chatDataManager.deleteChatIfNoMoreMessages(chatId);
    }

    @Override
    public List<ChatMessage> getUnseenMessagesForChat(String chatName, String notSeenTo) {
        Chat chat = chatDataManager.loadChat(chatName);
        if (chat != null) {
            Long lastSeenMessageTime = getOrInitLastSeenMessageTime(chat);

            QueryBuilder<ChatMessageEntity> qb = chatMessageDao.queryBuilder().where(
                    ChatMessageEntityDao.Properties.ChatId.eq(chat.getId()),
                    ChatMessageEntityDao.Properties.From.notEq(notSeenTo),
                    ChatMessageEntityDao.Properties.Type.notEq(ChatMessage.Type.ROOM_STATUS.getValue()),
                    ChatMessageEntityDao.Properties.ServerTime.gt(lastSeenMessageTime));
            return EntityConverter.toChatMessageList(qb.build().list());
        }
        return Collections.emptyList();
    }

    @Override
    public ChatMessage getFirstUnseenMessageForChat(String chatName, String from) {
        Chat chat = chatDataManager.loadChat(chatName);
        if (chat != null) {
            final Long lastSeenMessageTime = getOrInitLastSeenMessageTime(chat);

            QueryBuilder<ChatMessageEntity> qb = chatMessageDao.queryBuilder().where(
                    ChatMessageEntityDao.Properties.ChatId.eq(chat.getId()),
                    ChatMessageEntityDao.Properties.From.notEq(from),
                    ChatMessageEntityDao.Properties.Type.notEq(ChatMessage.Type.ROOM_STATUS.getValue()),
                    ChatMessageEntityDao.Properties.ServerTime.gt(lastSeenMessageTime)
            ).orderDesc(ChatMessageEntityDao.Properties.ProperTime);
            List<ChatMessage> firstUnseenMessage = EntityConverter.toChatMessageList(qb.build().list());

            if (firstUnseenMessage.size() > 0) {
                return firstUnseenMessage.get(firstUnseenMessage.size() - 1);
            }
        }
        return null;
    }

    @Override
    public int getFirstUnseenMessagePositionForChat(String chatName, String from) {
        Chat chat = chatDataManager.loadChat(chatName);
        if (chat != null) {
            final Long lastSeenMessageTime = getOrInitLastSeenMessageTime(chat);
            final QueryBuilder<ChatMessageEntity> qb = chatMessageDao.queryBuilder().where(
                    ChatMessageEntityDao.Properties.ChatId.eq(chat.getId()),
                    ChatMessageEntityDao.Properties.From.notEq(from),
                    ChatMessageEntityDao.Properties.Type.notEq(ChatMessage.Type.ROOM_STATUS.getValue()),
                    ChatMessageEntityDao.Properties.ServerTime.gt(lastSeenMessageTime))
                    .orderDesc(ChatMessageEntityDao.Properties.ProperTime);
            return (int) qb.buildCount().count();
        }
        return 0;
    }

    @Override
    public List<ChatMessage> getFailedMessagesForChat(String chatName){
        final Chat chat = chatDataManager.loadChat(chatName);
        if (chat != null) {
            final QueryBuilder<ChatMessageEntity> qb = chatMessageDao.queryBuilder().where(
                    ChatMessageEntityDao.Properties.ChatId.eq(chat.getId()),
                    ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.FAILED.getValue()));
            return EntityConverter.toChatMessageList(qb.build().list());
        }
        return Collections.emptyList();
    }

    /**
     * A chat with no last-seen time is given 0 and persisted directly through chatDao. As a
     * result, every message with a positive server time counts as unseen.
     */
    private Long getOrInitLastSeenMessageTime(Chat chat) {
        Long lastSeenMessageTime = chat.getLastSeenMessageTimestamp();
        if (lastSeenMessageTime == null) {
            lastSeenMessageTime = 0L;
            chat.setLastSeenMessageTimestamp(lastSeenMessageTime);
            chatDao.update(EntityConverter.toChatEntity(chat));
        }
        return lastSeenMessageTime;
    }

    @Override
    public void updateChatLastSeenMessageTimestamp(@Nonnull String chatName) {
        chatDataManager.updateChatLastSeenMessageTimestamp(chatName);
    }

    @Override
    public void updateMessage(ChatMessage message) {
        updateProperMessageTime(message);

        chatMessageDao.update(EntityConverter.toChatMessageEntity(message));

        final Long chatId = message.getChatId();
        //noinspection ConstantConditions
        updateChatLastMessageTimestamp(chatId, message, true);

        messageDataNotification.notifyMessageUpdated(message);
    }

    @Override
    public void updateMessages(List<ChatMessage> messages) {
        for (ChatMessage message : messages) {
            updateProperMessageTime(message);

            //noinspection ConstantConditions
            updateChatLastMessageTimestamp(message.getChatId(), message, true);
        }
        chatMessageDao.updateInTx(EntityConverter.toChatMessageEntityList(messages));
        for (ChatMessage message : messages) {
            messageDataNotification.notifyMessageUpdated(message);
        }
    }

    /**
     * Prefers a positive server time and otherwise falls back to the local time. If both are
     * missing, the existing proper time stays. Example: serverTime 0 and time 1500 give 1500,
     * while serverTime 2000 gives 2000.
     */
    private static void updateProperMessageTime(final ChatMessage message){
        final Long serverTime = message.getServerTime();
        if(serverTime == null || serverTime <= 0){
            Long time = message.getTime();
            if(time != null){
                message.setProperTime(time);
            }
        }else{
            message.setProperTime(serverTime);
        }
    }

    /**
     * For the current user's own messages, moves the proper time to just after the chat's last
     * message so the message sorts last. Example: the chat's last time is 5000 and the message's
     * proper time is 4800, so it becomes 5001. Messages from others are never adjusted, and the
     * sender must not be null.
     */
    private void updateProperMessageTimeWithChatTime(final ChatMessage message, Chat chat){
        updateProperMessageTime(message);

        long lastMessageTimestamp = chat.getLastMessageTimestamp();

        Long properTime = message.getProperTime();
        if(properTime != null && message.getFrom().equals(userIdSource.getUserId()) && ( lastMessageTimestamp > properTime) ){
            LogUtils.d(LOGTAG, "Chat last timestamp newer than the message being sent: " + lastMessageTimestamp + " > " + properTime);
            LogUtils.d(LOGTAG, "Timestamp diff: " + (lastMessageTimestamp - properTime));
            message.setProperTime(lastMessageTimestamp + 1);
        }
    }


    @Override
    public PendingMessageInfo loadPendingMessageInfo(String rid) {
        PendingMessageInfoEntity pendingMessageInfo = pendingMessageInfoDao.queryBuilder()
                .where(PendingMessageInfoEntityDao.Properties.MessageId.eq(rid))
                .unique();
        return EntityConverter.toPendingMessageInfo(pendingMessageInfo);
    }

    @Override
    public void insertOrReplacePendingMessageInfo(PendingMessageInfo pendingMessageInfo) {
        long id = pendingMessageInfoDao.insertOrReplace(EntityConverter.toPendingMessageInfoEntity(pendingMessageInfo));
        pendingMessageInfo.setId(id);
    }

    @Override
    public void deletePendingMessageInfo(long id) {
        pendingMessageInfoDao.deleteByKey(id);
    }

    @Override
    public List<ChatMessage> loadDeliveredUnacknowledgedMessages() {
        return EntityConverter.toChatMessageList(
                chatMessageDao.queryBuilder()
                        .where(
                                ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.DELIVERED
                                        .getValue()),
                                ChatMessageEntityDao.Properties.ChatId.notIn(
                                        chatDataManager.loadAllGroupChatIds()))
                        .list());
    }

    @Override
    public void setMessagesDeliveryAcknowledged(List<ChatMessage> messages) {
        List<ChatMessage> changed = new ArrayList<>();
        for (ChatMessage chatMessage : messages) {
            if (chatMessage.getState() != ChatMessage.State.DELIVERY_ACKNOWLEDGED) {
                chatMessage.setState(ChatMessage.State.DELIVERY_ACKNOWLEDGED);
                changed.add(chatMessage);
            }
        }
        chatMessageDao.updateInTx(EntityConverter.toChatMessageEntityList(changed));
    }

    @Override
    public List<ChatMessage> loadPreviewMessages(long chatId, int limit) {
        return EntityConverter.toChatMessageList(
                chatMessageDao.queryBuilder().where(
                        ChatMessageEntityDao.Properties.ChatId.eq(chatId),
                        ChatMessageEntityDao.Properties.Type.notEq(ChatMessage.Type.ROOM_STATUS.getValue()))
                        .orderDesc(ChatMessageEntityDao.Properties.ProperTime)
                        .limit(limit).list());
    }

    @Override
    public List<ChatMessage> loadMessages(long chatId) {
        return EntityConverter.toChatMessageList(
                queryMessageByChatId.forCurrentThread().setParameter(0, chatId).list());
    }

    @Override
    public List<ChatMessage> loadMessages(long chatId, int page, int pageSize) {
        if (page < 1) {
            throw new IllegalArgumentException("Incorrect page number: " + page + ". Minimum page number is 1.");
        }
        return EntityConverter.toChatMessageList(
                chatMessageDao.queryBuilder().where(ChatMessageEntityDao.Properties.ChatId
                        .eq(chatId))
                        .orderDesc(ChatMessageEntityDao.Properties.ProperTime)
                        .offset((page - 1) * pageSize)
                        .limit(pageSize)
                        .build()
                        .list());
    }

    @Override
    public List<ChatMessage> loadMessagesWithOffset(long chatId, int offset, int limit) {
        return EntityConverter.toChatMessageList(
                chatMessageDao.queryBuilder().where(ChatMessageEntityDao.Properties.ChatId.eq(chatId))
                        .orderDesc(ChatMessageEntityDao.Properties.ProperTime)
                        .offset(offset)
                        .limit(limit)
                        .build()
                        .list());
    }

    @Override
    public List<ChatMessage> loadMessagesNewerThan(long chatId, long timestamp){
        return EntityConverter.toChatMessageList(
                chatMessageDao.queryBuilder().where(ChatMessageEntityDao.Properties.ChatId.eq(chatId))
                        .where(ChatMessageEntityDao.Properties.ProperTime.ge(timestamp))
                        .orderDesc(ChatMessageEntityDao.Properties.ProperTime)
                        .build()
                        .list()
        );
    }

    @Override
    public @Nonnull
    XFile refreshFile(XFile file) {
        XFileEntity entity = EntityConverter.toXFileEntity(file);
        fileDao.refresh(entity);
        mergeRefreshFile(file, entity);
        return file;
    }

    @Override
    public void resetMessagesInProgress() {
        final List<ChatMessageEntity> messages = chatMessageDao.queryBuilder().whereOr(
                ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.IN_PROGRESS.getValue()),
                ChatMessageEntityDao.Properties.State.eq(ChatMessage.State.UPLOADING.getValue())
        ).list();
        for (ChatMessageEntity message : messages)
            message.setState(ChatMessage.State.RETRY);
        chatMessageDao.updateInTx(messages);
    }

    /**
     * Copies every column back from the refreshed entity. A new XFileEntity column must be added
     * here, or refreshFile will leave it stale.
     */
    private static void mergeRefreshFile(XFile file, XFileEntity refreshed) {
        file.setId(refreshed.getId());
        file.setLocalFile(refreshed.getLocalFile());
        file.setChunkSize(refreshed.getChunkSize());
        file.setDateStored(refreshed.getDateStored());
        file.setEncryptedUploadFile(refreshed.getEncryptedUploadFile());
        file.setEncryptedUploadFileIv(refreshed.getEncryptedUploadFileIv());
        file.setEncryptedUploadFileMac(refreshed.getEncryptedUploadFileMac());
        file.setMessageId(refreshed.getMessageId());
        file.setMimeType(refreshed.getMimeType());
        file.setTotalSizeDecrypted(refreshed.getTotalSizeDecrypted());
        file.setTotalSizeEncrypted(refreshed.getTotalSizeEncrypted());
        file.setMimeTypeEncryptedDataId(refreshed.getMimeTypeEncryptedDataId());
        file.setKeyblockId(refreshed.getKeyblockId());
        file.setType(refreshed.getType());
        file.setReferenceId(refreshed.getReferenceId());
        file.setUploadedChunks(refreshed.getUploadedChunks());
        file.setUploadUrl(refreshed.getUploadUrl());
        file.setFileId(refreshed.getFileId());
        file.setStoreId(refreshed.getStoreId());
    }
}
