/*
 * Gathers the result messages and the closing result set of one HistoryQuery, which may arrive in
 * either order, and reports when the query is complete. Completion needs a result set whose last
 * archive ID is null or matches a collected message. At that point the collected list is attached
 * to the result set, and the completion flag stays set afterwards.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;

import java.util.ArrayList;
import java.util.List;

public class HistoryResultCollector {
    private final HistoryQuery query;
    private final List<HistoryResultMessage> results;
    private HistoryQueryResult queryResult;
    private Chat chat;
    private boolean complete;

    public HistoryResultCollector(HistoryQuery query) {
        this.query = query;
        this.results = new ArrayList<>();
    }

    /**
     * @param queryResult the result set describing the query's messages
     * @return true if all messages have been received
     */
    public synchronized boolean handleResultSet(final HistoryQueryResult queryResult) {
        this.queryResult = queryResult;
        boolean complete = isComplete();

        if (complete) {
            this.queryResult.setMessages(results);
        }

        return complete;
    }

    /**
     * @return true if the result is complete (all HistoryResultMessages have been received)
     */
    public synchronized boolean handleResultMessage(final HistoryResultMessage resultMessage) {
        // The query ID must be set before messages arrive, because it is dereferenced here.
        // Messages from other queries are dropped but still trigger a completion check.
        if (query.getQueryId().equals(resultMessage.getQueryId())) {
            results.add(resultMessage);
        }

        boolean complete = isComplete();

        if (complete) {
            // Reached only after a result set has arrived, because isComplete returns false before
            // that. Example: a result set with last ID B, then messages A and B, reports
            // completion on B with [A, B].
            queryResult.setMessages(this.results);
        }

        return complete;
    }

    private synchronized boolean isComplete() {
        if (complete) {
            return true;
        }

        if (queryResult != null) {
            if (hasResult(queryResult.getLastArchiveId())) {
                complete = true;
                return true;
            }
        }
        return false;
    }

    /**
     * A null last archive ID counts as already received, so such a result set completes
     * immediately.
     */
    private boolean hasResult(String archiveId) {
        if (archiveId == null) {
            return true;
        }
        for (HistoryResultMessage result : results) {
            if (archiveId.equals(result.getArchiveId())) {
                return true;
            }
        }
        return false;
    }

    public HistoryQueryResult getQueryResult() {
        return queryResult;
    }

    public void setChat(Chat chat) {this.chat = chat;}

    public Chat getChat() {return this.chat;}

    public int getSize() {
        return results.size();
    }

    public String getLastArchiveId() {
        return queryResult != null ? queryResult.getLastArchiveId() : null;
    }
}
