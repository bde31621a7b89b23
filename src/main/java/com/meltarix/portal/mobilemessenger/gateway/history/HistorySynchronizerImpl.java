/*
 * Moves a chat's stored sync window, meaning the archive IDs and times of its oldest and newest
 * synced messages, in response to completed history queries, and stores a log entry after each
 * catch-up round. Each update first folds a query's messages into a HistorySyncState. It then
 * re-reads the chat and stops if the chat's window changed since the state was created. Finally it
 * writes only the window ends that moved. Older-message results move the oldest end whenever a
 * message was retrieved. Newer-message results write only after catching up, or shift the whole
 * window when the limit or the archive end is reached.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.HistoryLogEntry;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;

import java.util.Date;
import java.util.List;

/** Default implementation of the {@link HistorySynchronizer} interface that uses two-ended windows to synchronize messages */
public class HistorySynchronizerImpl implements HistorySynchronizer {

    /**
     * This determines the amount of messages that have to be synced per conversation until we decide to split up the sync process. The process can continue more than once after being split up.
     */
    private static final int CATCH_UP_MESSAGE_LIMIT = 150;

    /** Our log tag */
    private static final String LOG_TAG = "HistorySynchronizerImpl";

    /** Access to all chat data stored in the database */
    private final ChatDataManager chatDataManager;

    /** Access to all message data stored in the database */
    private final MessageDataManager messageDataManager;

    /** Access to all history log entries stored in the database */
    private final HistoryLogDataManager historyLogDataManager;

    /** The message limit until synchronization could be split up into several synchronization windows */
    private final int syncWindowMessageLimit;

    /**
     * Uses the default window limit of 150 messages.
     */
    public HistorySynchronizerImpl(ChatDataManager chatDataManager, MessageDataManager messageDataManager,
                                   HistoryLogDataManager historyLogDataManager) {
        this(chatDataManager, messageDataManager, historyLogDataManager, CATCH_UP_MESSAGE_LIMIT);
    }

    public HistorySynchronizerImpl(ChatDataManager chatDataManager, MessageDataManager messageDataManager,
                                   HistoryLogDataManager historyLogDataManager, int syncWindowMessageLimit) {
        this.chatDataManager = chatDataManager;
        this.messageDataManager = messageDataManager;
        this.historyLogDataManager = historyLogDataManager;
        this.syncWindowMessageLimit = syncWindowMessageLimit;
    }

    @Override
    public int getSyncWindowMessageLimit() {
        return syncWindowMessageLimit;
    }

    /**
     * Returns the last archive ID of the latest history log entry, or null if there is none. The
     * stored-message lookup only decides whether a debug line is logged, so the ID is returned
     * even when no matching message exists.
     */
    @Override
    public String getLastConversationSyncArchiveId() {
        final String lastArchiveId;
        HistoryLogEntry lastHistoryLogEntry = historyLogDataManager.loadLatestHistoryLogEntry(true);
        if (lastHistoryLogEntry != null) {
            lastArchiveId = lastHistoryLogEntry.getLastArchiveId();
        } else {
            lastArchiveId = null;
        }

        if (lastArchiveId != null) {
            if (this.messageDataManager.loadMessageByArchiveId(lastArchiveId) == null) {
                LogUtils.d(LOG_TAG, "Last message is not a chat message");
            }
        }
        return lastArchiveId;
    }

    @Override
    public HistorySyncState createNewSyncWindow(Chat chat) {
        return new HistorySyncState(chat);
    }

    @Override
    public void updateChatAfterOlderHistoryMessagesSyncComplete(HistorySyncState state,
                                                                HistoryQueryResult historyQueryResult) {
        // Folding in the results first makes the oldest retrieved message known before the
        // refreshed chat is checked. A null chat means a concurrent sync owns the window, so
        // nothing is written.
        updateState(state, historyQueryResult);
        final Chat chat = prepareChatForUpdate(state);
        if (chat != null) {
            checkUpdateChat(state, chat, /* oldest */ true);
        }
    }

    @Override
    public void updateChatAfterNewerHistoryMessagesSyncComplete(HistorySyncState state,
                                                                HistoryQueryResult historyQueryResult) {
        updateState(state, historyQueryResult);

        // Caught up means the chat's previous newest message was seen, so the newest end can move.
        // Otherwise the window only shifts when countMessagesStored strictly exceeds the limit or
        // the archive end was reached. For example, 151 stored against a limit of 150 shifts it,
        // while 150 writes nothing.
        if (state.hasCatchedUp()) {
            final Chat chat = prepareChatForUpdate(state);
            if (chat != null) {
                checkUpdateChat(state, chat, false);
            }
        } else if (state.countMessagesStored > syncWindowMessageLimit || state.lastResultReached) {
            /*
             * The window limit or the end of the conversation was reached:
             * move the sync window to the messages retrieved so far
             */
            adjustSynchronizationWindowToState(state);
        }
    }

    /**
     * Replaces both window ends with the oldest and newest messages retrieved so far. This needs
     * both ends to be known and no concurrent sync.
     */
    private void adjustSynchronizationWindowToState(HistorySyncState state) {
        Chat chat = prepareChatForUpdate(state);
        if (chat == null || state.oldestMessage == null || state.newestMessage == null) {
            LogUtils.d(LOG_TAG, "Did not update to new synchronization window");
            return;
        }

        chat.setSyncOldestArchiveId(state.oldestMessage.getArchiveId());
        chat.setSyncOldestTime(state.oldestMessage.getTime());

        chat.setSyncNewestArchiveId(state.newestMessage.getArchiveId());
        chat.setSyncNewestTime(state.newestMessage.getTime());

        chatDataManager.updateChat(chat);
        // Both calls only log the values read back from the chat.
        checkLogNewTimestampSet(state, chat, false);
        checkLogNewTimestampSet(state, chat, true);
    }

    private void updateState(HistorySyncState state, HistoryQueryResult historyQueryResult) {
        final List<HistoryResultMessage> resultMessages = historyQueryResult.getMessages();
        // An empty batch leaves the state untouched, which also keeps the index lookups in
        // updateOldestAndNewestMessage away from an empty list. getMessages must be non-null here.
        if (!resultMessages.isEmpty()) {
            updateOldestAndNewestMessage(state, resultMessages);

            final String oldestArchiveId = state.originalOldestArchiveId;
            final String newestArchiveId = state.originalNewestArchiveId;
            // Records whether the chat's previous window ends appear in this batch; hasCatchedUp,
            // isNewerMessageAvailable and isOlderMessageAvailable depend on these.
            for (HistoryResultMessage resultMessage : resultMessages) {
                if (newestArchiveId != null && newestArchiveId.equals(resultMessage.getArchiveId())) {
                    state.originalNewestMessage = resultMessage;
                }
                if (oldestArchiveId != null && oldestArchiveId.equals(resultMessage.getArchiveId())) {
                    state.originalOldestMessage = resultMessage;
                }
            }
        }
    }

    private void updateOldestAndNewestMessage(HistorySyncState state, List<HistoryResultMessage> historyResultMessages) {
        // The batch is expected newest first: index 0 is taken as newest and the last element as
        // oldest. The check below throws if their timestamps say otherwise.
        final HistoryResultMessage licNewest = historyResultMessages.get(0);
        final HistoryResultMessage licOldest = historyResultMessages.get(historyResultMessages.size() - 1);

        final long newTimeCandidateOldest = licOldest.getTime();
        final long newTimeCandidateNewest = licNewest.getTime();
        // Non-positive timestamps throw before they can reach the chat's window.
        if (newTimeCandidateOldest <= 0 || newTimeCandidateNewest <= 0) {
            throw new IllegalStateException("Illegal message timestamp: "
                    + newTimeCandidateOldest + ", " + newTimeCandidateNewest);
        }

        if (newTimeCandidateOldest > newTimeCandidateNewest) {
            throw new IllegalStateException("Oldest message has a newer timestamp than the newest message");
        }

        // The ends only widen, and ties replace the stored message. For a batch spanning times 500
        // to 100 against a state holding 400 and 200, newest becomes the 500 message and oldest
        // the 100 message. A batch spanning 350 to 250 changes neither.
        if (state.newestMessage == null || newTimeCandidateNewest >= state.newestMessage.getTime()) {
            state.newestMessage = licNewest;
        }

        if (state.oldestMessage == null || newTimeCandidateOldest <= state.oldestMessage.getTime()) {
            state.oldestMessage = licOldest;
        }
    }

    /**
     * Reloads the chat and compares its window ends with those captured in the state. Any
     * difference means another sync moved the window, so null is returned and callers write
     * nothing.
     */
    private Chat prepareChatForUpdate(HistorySyncState state) {
        final Chat chat = chatDataManager.refresh(state.chat);

        if (!equalStringsNullable(state.originalOldestArchiveId, chat.getSyncOldestArchiveId())
                || !equalStringsNullable(state.originalNewestArchiveId, chat.getSyncNewestArchiveId())) {

            /* This means we synchronized this conversation elsewhere at the same time! */
            /* The other one will continue, we stop here */
            LogUtils.i(LOG_TAG, "Concurrent synchronization detected, won't finish this one. " +
                    "Oldest: " + state.originalOldestArchiveId + " vs. " + chat.getSyncOldestTime() + " " +
                    "Newest: " + state.originalNewestArchiveId + " vs. " + chat.getSyncNewestTime());
            return null;
        } else {
            /* This query will update the current synchronization state,
             * no-one else is synchronizing at the same time */
            return chat;
        }
    }

    private boolean equalStringsNullable(String old, String newVal) {
        // True when both are null or both hold equal text.
        return (old == null && newVal == null) | (old != null && old.equals(newVal));
    }

    private void checkUpdateChat(HistorySyncState state, Chat chat, boolean oldest) {
        // Both checks run before a single write, because the compound assignment evaluates its
        // right side regardless. The oldest end is therefore updated even when the newest end
        // already required a write.
        boolean updateRequired = checkUpdateRequiredOnNewerMessagesAvailable(state, chat);
        updateRequired |= this.checkUpdateRequiredOnOlderMessagesAvailable(state, chat, oldest);

        // Reaching the archive end marks the older history as complete, and this is written only
        // the first time.
        if (state.lastResultReached && !chat.getSyncOldestComplete()) {
            chat.setSyncOldestComplete(true);
            LogUtils.d(LOG_TAG, "Reached end of conversation with " + chat.getTitle());
            updateRequired = true;
        }

        if (updateRequired) {
            chatDataManager.updateChat(chat);
        }
    }

    private boolean checkUpdateRequiredOnOlderMessagesAvailable(HistorySyncState state, Chat chat, boolean oldest) {
        boolean updateRequired = false;
        // For older-message results the oldest end moves whenever an oldest message exists.
        // Otherwise it moves only when the chat had no oldest marker, or when the previous oldest
        // message was seen and differs from the oldest retrieved.
        if (state.oldestMessage != null &&
                /* OR the oldest retrieved message is not the same as the oldest retrieved message so far */
                (oldest || state.originalOldestArchiveId == null || state.isOlderMessageAvailable())) {

            chat.setSyncOldestTime(state.oldestMessage.getTime());
            chat.setSyncOldestArchiveId(state.oldestMessage.getArchiveId());
            updateRequired = true;
            checkLogNewTimestampSet(state, chat, false);
        }
        return updateRequired;
    }

    private boolean checkUpdateRequiredOnNewerMessagesAvailable(HistorySyncState state, Chat chat) {
        boolean updateRequired = false;
        // The newest end moves when the chat had no newest marker, or when the previous newest
        // message was retrieved and a different newest message came back.
        if (state.newestMessage != null &&
                /* OR the newest retrieved message is not the same as the newest retrieved message so far */
                (state.originalNewestArchiveId == null || state.isNewerMessageAvailable())) {

            chat.setSyncNewestTime(state.newestMessage.getTime());
            chat.setSyncNewestArchiveId(state.newestMessage.getArchiveId());
            updateRequired = true;

            checkLogNewTimestampSet(state, chat, true);
        }
        return updateRequired;
    }

    /**
     * Only logs, reading the values back from the chat, so it must run after the setters.
     */
    private void checkLogNewTimestampSet(HistorySyncState state, Chat chat, boolean newest) {
        String originalArchiveId =
                newest ? state.originalNewestArchiveId : state.originalOldestArchiveId;

        String timestamp = new Date(newest ? chat.getSyncNewestTime()
                : chat.getSyncOldestTime()).toString();
        String newArchiveId = newest ? chat.getSyncNewestArchiveId()
                : chat.getSyncOldestArchiveId();

        LogUtils.d(LOG_TAG, "Setting " + (newest ? "newest" : "oldest") + " history archive ID for \"" +
                chat.getTitle() + "\" to " + newArchiveId + " (old: " + originalArchiveId + ")" +
                " with timestamp " + timestamp);
    }

    /**
     * Totals stored messages over every completed conversation query. It takes the server time
     * from whichever conversation's newest message carries the round's last archive ID.
     */
    @Override
    public void syncingNewerMessagesDone(HistoryManager.CatchUpState state) {
        final String archiveId = state.conversationsResult.getLastArchiveId();
        int messagesCached = 0;
        HistoryResultMessage newestMessage = null;
        for (HistoryManager.UserData userData : state.queriesCompleted) {
            messagesCached += userData.syncState.countMessagesStored;

            HistoryResultMessage userNewestMessage = userData.syncState.newestMessage;
            // archiveId is dereferenced, so the conversations result must carry a last archive ID.
            // If no newest message matches, no server timestamp is set.
            if (userNewestMessage != null && archiveId.equals(userNewestMessage.getArchiveId())) {
                newestMessage = userNewestMessage;
            }
        }

        // Duration runs from the round's start time to now, and now also becomes the client
        // timestamp.
        final long endTimeMs = System.currentTimeMillis();
        final long duration = endTimeMs - state.startTime;

        LogUtils.d(LOG_TAG, "History catched up. " + duration + "ms, " + state.queriesCompleted.size() +
                " conversations, " + messagesCached + " messages, lastArchiveId: " + archiveId);

        final HistoryLogEntry historyLogEntry = new HistoryLogEntry();
        historyLogEntry.setLastArchiveId(archiveId);
        historyLogEntry.setDuration(duration);
        historyLogEntry.setClientTimestamp(endTimeMs);
        historyLogEntry.setMessagesStored(messagesCached);
        if (newestMessage != null) {
            historyLogEntry.setServerTimestamp(newestMessage.getTime());
        }

        historyLogDataManager.storeHistoryLogEntry(historyLogEntry);
    }

    @Override
    public Chat getOrCreateChat(String with, String ownIdentity) {
        return this.chatDataManager.loadChat(with, ownIdentity, /* create */ true);
    }
}
