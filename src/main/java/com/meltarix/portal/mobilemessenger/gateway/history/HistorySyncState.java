/*
 * Captures a chat's sync window ends at creation and tracks the oldest and newest messages
 * retrieved in the window. It also records whether the original ends were found among the results
 * and whether the archive end was reached. The predicates compare these values to decide whether
 * the chat caught up or its window ends moved.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Transient state of one conversation synchronization, used internally by the {@link HistorySynchronizer} */
public class HistorySyncState {

    /**
     * Fixed at creation so that later updates can detect whether the chat's window was changed
     * concurrently.
     */
    final String originalOldestArchiveId;
    final String originalNewestArchiveId;

    HistoryResultMessage oldestMessage;
    HistoryResultMessage newestMessage;

    HistoryResultMessage originalOldestMessage;
    HistoryResultMessage originalNewestMessage;

    int countMessagesStored;
    boolean lastResultReached;

    final List<ChatMessage> storedMessages = new CopyOnWriteArrayList<>();

    final Chat chat;

    /**
     * Create a new synchronization state for the given chat
     *
     * @param chat The chat, not null
     */
    public HistorySyncState(Chat chat) {
        if (chat == null) {
            throw new IllegalArgumentException("Chat may not be null!");
        }
        this.originalOldestArchiveId = chat.getSyncOldestArchiveId();
        this.originalNewestArchiveId = chat.getSyncNewestArchiveId();
        this.chat = chat;
    }

    void setLastResultReached(boolean lastResultReached) {
        this.lastResultReached = lastResultReached;
    }

    /**
     * True once the previous newest message was retrieved, or, for a chat with no previous newest
     * marker, once the archive end was reached.
     */
    boolean hasCatchedUp() {
        return originalNewestMessage != null || (originalNewestArchiveId == null && lastResultReached);
    }

    boolean isCatchUpAttemptDone() {
        return hasCatchedUp() || lastResultReached;
    }

    boolean isNewerMessageAvailable() {
        return originalNewestMessage != null && !originalNewestMessage.equals(newestMessage);
    }

    boolean isOlderMessageAvailable() {
        return originalOldestMessage != null && !originalOldestMessage.equals(oldestMessage);
    }
}
