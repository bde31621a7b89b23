/*
 * Holds the paging outcome of one history query: the archive ID of its last message, whether the
 * last page was reached, and the stanza ID, all fixed at construction. The message list is
 * attached afterwards through setMessages and stays null until then.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import com.meltarix.portal.mobilemessenger.protocol.HistoryResultMessage;

import java.util.List;

public class HistoryQueryResult {

    private final String lastArchiveId;
    private final Boolean lastPage;
    private final String stanzaId;
    private List<HistoryResultMessage> messages;

    public HistoryQueryResult(String lastArchiveId, Boolean lastPage, String stanzaId) {
        this.lastArchiveId = lastArchiveId;
        this.lastPage = lastPage;
        this.stanzaId = stanzaId;
    }

    public List<HistoryResultMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<HistoryResultMessage> messages) {
        this.messages = messages;
    }

    public String getLastArchiveId() {
        return lastArchiveId;
    }

    public Boolean getLastPage() {
        return lastPage;
    }

    public String getStanzaId() {
        return stanzaId;
    }
}
