package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.data.Chat;

/**
 * Interface of components that keep track of the current synchronization process with the MAM server
 */
public interface HistorySynchronizer {

    /**
     * @return The maximum number of messages per synchronization window before synchronization is split up into several windows. Synchronization might continue more than once in each window.
     */
    int getSyncWindowMessageLimit();

    /**
     * @return The archive ID of the latest message (including group chats) we stored or null, if we haven't received a message yet
     */
    String getLastConversationSyncArchiveId();

    /**
     * Create and configure a new {@link HistorySyncState} that can be distributed amongst the queries in a synchronization window
     *
     * @param chat The chat that we're currently synchronizing
     * @return A prepared synchronization state instance
     */
    HistorySyncState createNewSyncWindow(Chat chat);

    /**
     * Update the given chat after all latest messages have been synced
     *
     * @param state A synchronization state for a conversation that has caught up
     * @param historyQueryResult The result obtained from the query
     */
    void updateChatAfterNewerHistoryMessagesSyncComplete(HistorySyncState state,
                                                         HistoryQueryResult historyQueryResult);

    /**
     * Update the given chat after a query for older messages has come back
     *
     * @param state The synchronization state for a conversation that is syncing old messages
     * @param historyQueryResult The result from the last query
     */
    void updateChatAfterOlderHistoryMessagesSyncComplete(HistorySyncState state,
                                                         HistoryQueryResult historyQueryResult);

    /**
     * Records that a catch-up over all conversations has finished.
     */
    void syncingNewerMessagesDone(HistoryManager.CatchUpState state);

    /**
     * Creates the chat if none exists yet.
     */
    Chat getOrCreateChat(String with, String ownIdentity);
}
