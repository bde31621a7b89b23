/*
 * Describes one message-archive history request. Each of the three factory methods fills a
 * different subset of fields: fetching one message by archive ID, paging back through older
 * messages of a conversation, or listing conversations updated after an archive ID. Fields a
 * factory does not set stay null or false. The stanzaId and queryId fields are only filled through
 * setters. Equality and hashing cover the paging and target fields but leave out stanzaId and
 * queryId, so two queries that differ only in those identifiers compare equal.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

import javax.annotation.Nullable;

public class HistoryQuery {

    /**
     * Boxed so that null can mean no page size was requested; only queryOlderMessages sets it.
     */
    private Integer maxResults;
    private String afterArchiveId;
    private String beforeArchiveId;
    /**
     * Conversation partner the query targets; queryUpdatedConversations leaves it null.
     */
    private String with;

    @Nullable
    private String archiveId;

    private boolean withKeyblockId;
    private String stanzaId;
    /**
     * HistoryResultCollector compares this against each incoming result message to decide which
     * messages belong to this query.
     */
    private String queryId;

    /**
     * Only this factory sets the key-block flag; the other two leave it false.
     */
    public static HistoryQuery queryMessageByArchiveId(String with, String archiveId, boolean withKeyBlockId) {
        HistoryQuery historyQuery = new HistoryQuery();
        historyQuery.with = with;
        historyQuery.archiveId = archiveId;
        historyQuery.withKeyblockId = withKeyBlockId;
        return historyQuery;

    }

    /**
     * maxMessageLookBack is autoboxed into maxResults, so queries built here always carry a
     * non-null page size.
     */
    public static HistoryQuery queryOlderMessages(String with, int maxMessageLookBack, String beforeArchiveId) {
        HistoryQuery historyQuery = new HistoryQuery();
        historyQuery.maxResults = maxMessageLookBack;
        historyQuery.with = with;
        historyQuery.beforeArchiveId = beforeArchiveId;
        return historyQuery;
    }

    public static HistoryQuery queryUpdatedConversations(String afterArchiveId) {
        HistoryQuery historyQuery = new HistoryQuery();
        historyQuery.afterArchiveId = afterArchiveId;
        return historyQuery;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public String getAfterArchiveId() {
        return afterArchiveId;
    }

    public void setAfterArchiveId(String afterArchiveId) {
        this.afterArchiveId = afterArchiveId;
    }

    public String getBeforeArchiveId() {
        return beforeArchiveId;
    }

    public void setBeforeArchiveId(String beforeArchiveId) {
        this.beforeArchiveId = beforeArchiveId;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }

    @Nullable
    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(@Nullable String archiveId) {
        this.archiveId = archiveId;
    }

    public boolean isWithKeyblockId() {
        return withKeyblockId;
    }

    public void setWithKeyblockId(boolean withKeyblockId) {
        this.withKeyblockId = withKeyblockId;
    }

    public String getStanzaId() {
        return stanzaId;
    }

    public void setStanzaId(String stanzaId) {
        this.stanzaId = stanzaId;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        // Compares the same six fields that hashCode combines, treating two nulls as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryQuery that = (HistoryQuery) o;

        if (withKeyblockId != that.withKeyblockId) return false;
        if (maxResults != null ? !maxResults.equals(that.maxResults) : that.maxResults != null) return false;
        if (afterArchiveId != null ? !afterArchiveId.equals(that.afterArchiveId) : that.afterArchiveId != null)
            return false;
        if (beforeArchiveId != null ? !beforeArchiveId.equals(that.beforeArchiveId) : that.beforeArchiveId != null)
            return false;
        if (with != null ? !with.equals(that.with) : that.with != null) return false;
        return archiveId != null ? archiveId.equals(that.archiveId) : that.archiveId == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields that equals compares using the usual 31 multiplier, so queries equal
        // by equals hash alike. For example, a query with only withKeyblockId set to true hashes
        // to 1.
        int result = maxResults != null ? maxResults.hashCode() : 0;
        result = 31 * result + (afterArchiveId != null ? afterArchiveId.hashCode() : 0);
        result = 31 * result + (beforeArchiveId != null ? beforeArchiveId.hashCode() : 0);
        result = 31 * result + (with != null ? with.hashCode() : 0);
        result = 31 * result + (archiveId != null ? archiveId.hashCode() : 0);
        result = 31 * result + (withKeyblockId ? 1 : 0);
        return result;
    }
}
