/*
 * Coordinates history synchronization and archive lookups on top of a HistoryBackend.
 * triggerHistorySync lets only one sync run at a time, guarded by an atomic flag, and asks the
 * backend for messages after the newest synced archive ID. When the query's Completable completes
 * or fails, the flag is cleared and every registered listener is told the sync finished.
 * queryMessageByArchiveId fetches one archived message, orders the results so text and file
 * messages come first, makes sure the chat exists, forwards each result to the plugins as old
 * history, and then reads the stored message back. Deletions and offered raw messages go straight
 * to the backend.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;
import com.meltarix.portal.mobilemessenger.protocol.MessageCategory;
import com.meltarix.portal.mobilemessenger.protocol.MessageProcessorPlugin;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.functions.Action0;
import rx.functions.Action1;

public class HistoryManager implements MessageProcessorPlugin {

    private static final String LOG_TAG = "HistoryManager";

    protected static final Logger LOG = Logger.getLogger("History");

    /**
     * Copy-on-write iteration works on a snapshot, so listeners may add or remove themselves while
     * notifications are running.
     */
    private final CopyOnWriteArrayList<HistorySyncListener> syncListeners;
    /**
     * Set by a successful compareAndSet in triggerHistorySync. It is cleared either when no user
     * ID is available or when the query finishes.
     */
    private final AtomicBoolean isSyncRunning = new AtomicBoolean();

    private final HistoryBackend backend;
    final HistorySynchronizer synchronizer;
    private final ChatDataManager chatDataManager;
    private final MessageDataManager messageDataManager;

    public HistoryManager(HistoryBackend backend, HistorySynchronizer synchronizer, ChatDataManager chatDataManager, MessageDataManager messageDataManager) {
        this.backend = backend;
        this.synchronizer = synchronizer;
        this.chatDataManager = chatDataManager;
        this.messageDataManager = messageDataManager;
        syncListeners = new CopyOnWriteArrayList<>();
    }

    public void addSyncListener(HistorySyncListener syncListener) {
        syncListeners.add(syncListener);
    }

    public void removeSyncListener(HistorySyncListener syncListener) {
        syncListeners.remove(syncListener);
    }

    public void triggerHistorySync() {
        // A trigger that arrives while a sync is running returns without doing anything; it is not
        // queued for later.
        if (isSyncRunning.compareAndSet(false, true)) {
            if (backend.getUserId() != null) {
                LogUtils.d(LOG_TAG, "Triggering history sync...");
                // The stored archive ID may be null, and requestMessagesAfter accepts that.
                requestMessagesAfter(chatDataManager.getNewestSyncedMessageArchiveId());
            } else {
                // The flag is reset here so that a later trigger can start a sync once a user ID
                // exists.
                isSyncRunning.set(false);
                LogUtils.d(LOG_TAG, "No user ID available at the moment, won't sync now");
            }
        }
    }

    public void deleteRoomFromHistory(String chatId) throws ServerCommunicationError {
        backend.deleteChatFromHistory(chatId);
    }

    public void deleteChatMessageFromHistory(String chatId, String messageArchiveId) throws ServerCommunicationError {
        backend.deleteMessageFromHistory(chatId, messageArchiveId);
    }

    @Override
    public boolean offerMessage(RawMessage message) {
        return backend.offerMessage(message);
    }

    /**
     * Completion and error are handled the same way, so the flag is reset in both cases and
     * listeners cannot tell a failed sync from a finished one.
     */
    void requestMessagesAfter(@Nullable String archiveId) {
        HistoryQuery historyQuery = new HistoryQuery();
        historyQuery.setAfterArchiveId(archiveId);
        backend.newHistoryQuery(historyQuery).subscribe(new Action0() {
            @Override
            public void call() {
                HistoryManager.this.notifyHistorySyncFinished();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                HistoryManager.this.notifyHistorySyncFinished();
            }
        });
    }

    private void notifyHistorySyncFinished() {
        // The flag is cleared before the listeners run, so a listener can start a new sync
        // straight away.
        isSyncRunning.set(false);
        for (HistorySyncListener listener : syncListeners) {
            listener.historySyncFinished();
        }
    }

    /**
     * Sorts text and file messages ahead of messages of all other categories.
     */
    private static final Comparator<HistoryResultMessage> COMPARATOR_BY_CATEGORY_TYPE = new Comparator<HistoryResultMessage>() {
        @Override
        public int compare(HistoryResultMessage first, HistoryResultMessage second) {
            if (first == null) {
                throw new NullPointerException("First element is null");
            }
            if (second == null) {
                throw new NullPointerException("Second element is null");
            }
            if (lessThen(first, second, MessageCategory.TEXT)) {
                return -1;
            }
            if (greaterThen(first, second, MessageCategory.TEXT)) {
                return 1;
            }
            if (lessThen(first, second, MessageCategory.FILE)) {
                return -1;
            }
            if (greaterThen(first, second, MessageCategory.FILE)) {
                return 1;
            }
            return 0;

        }

        private boolean greaterThen(HistoryResultMessage first, HistoryResultMessage second, MessageCategory messageCategory) {
            // True when only the second message has the given category.
            return first.getMessageCategory() != messageCategory && second.getMessageCategory() == messageCategory;
        }

        private boolean lessThen(HistoryResultMessage first, HistoryResultMessage second, MessageCategory messageCategory) {
            // True when only the first message has the given category.
            return first.getMessageCategory() == messageCategory && second.getMessageCategory() != messageCategory;
        }
    };

    @Nullable
    public ChatMessage queryMessageByArchiveId(@Nonnull String messageArchiveId, @Nonnull String chatId, boolean queryForMucAffiliations) throws IOException {
        // A null result from the backend means there is nothing to process, so null is returned.
        HistoryQueryResult result = backend.queryMessageByArchiveId(messageArchiveId, chatId, queryForMucAffiliations);
        if (result == null) {
            return null;
        }
        // Sorts the result's message list in place so that text and file messages are forwarded
        // before all others.
        Collections.sort(result.getMessages(), COMPARATOR_BY_CATEGORY_TYPE);
        Chat chat = null;
        for (HistoryResultMessage toSync : result.getMessages()) {
            // The chat is looked up or created once, using the chat type of the first message
            // after sorting.
            if (chat == null) {
                chat = synchronizer.getOrCreateChat(chatId, toSync.getChatType().getString());
            }
            // The return value is ignored; every message is forwarded, marked as OLD history.
            backend.forwardMessageToPlugins(toSync, RawMessage.HistoryType.OLD);
        }
        // The returned message is whatever the local store holds for the archive ID after
        // forwarding.
        return messageDataManager.loadMessageByArchiveId(messageArchiveId);
    }

    /**
     * Holds the start time and conversations result of a catch-up, plus a thread-safe list of the
     * user queries that have completed.
     */
    public static class CatchUpState {

        final long startTime;
        final HistoryQueryResult conversationsResult;
        final List<HistoryManager.UserData> queriesCompleted = new CopyOnWriteArrayList<HistoryManager.UserData>();

        CatchUpState(long startTime, HistoryQueryResult conversationsResult) {
            this.startTime = startTime;
            this.conversationsResult = conversationsResult;
        }
    }

    /**
     * Pairs a non-null sync state with an optional user ID, taken from the constructor's from
     * argument, an optional chat and an optional result callback.
     */
    static final class UserData {
        @Nonnull
        final HistorySyncState syncState;
        @Nullable
        final String userId;
        @Nullable
        final Chat chat;
        @Nullable
        final Callback<Integer, Exception> callback;

        UserData(@Nonnull HistorySyncState syncState,
                 @Nullable String from,
                 @Nullable Chat chat,
                 @Nullable Callback<Integer, Exception> callback) {
            this.syncState = syncState;
            this.userId = from;
            this.chat = chat;
            this.callback = callback;
        }
    }
}
