/*
 * Stores one history log entry: a sync number, the last archive id, client and server timestamps,
 * a duration and a count of messages stored. It is a mutable bean with no logic beyond its
 * constructors and accessors. id and serverTimestamp are boxed and may be null, while the other
 * four values are primitives that read 0 after the no-argument constructor. Because equals is not
 * overridden, two instances are equal only when they are the same object.
 */
package com.meltarix.portal.mobilemessenger.data;

public class HistoryLogEntryEntity {
    private Long id;
    private long syncNumber;
    private String lastArchiveId;
    private long clientTimestamp;
    /**
     * The only timestamp here that can be null; unboxing getServerTimestamp() into a long throws
     * NullPointerException while it is unset.
     */
    private Long serverTimestamp;
    private long duration;
    private long messagesStored;

    public HistoryLogEntryEntity() {
        //No args constructor
    }

    /**
     * Arguments map onto fields in declaration order; null is accepted for id and serverTimestamp,
     * but the primitive parameters cannot take null.
     */
    public HistoryLogEntryEntity(Long id, long syncNumber, String lastArchiveId, long clientTimestamp, Long serverTimestamp, long duration, long messagesStored) {
        this.id = id;
        this.syncNumber = syncNumber;
        this.lastArchiveId = lastArchiveId;
        this.clientTimestamp = clientTimestamp;
        this.serverTimestamp = serverTimestamp;
        this.duration = duration;
        this.messagesStored = messagesStored;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSyncNumber() {
        return syncNumber;
    }

    public void setSyncNumber(long syncNumber) {
        this.syncNumber = syncNumber;
    }

    public String getLastArchiveId() {
        return lastArchiveId;
    }

    public void setLastArchiveId(String lastArchiveId) {
        this.lastArchiveId = lastArchiveId;
    }

    public long getClientTimestamp() {
        return clientTimestamp;
    }

    public void setClientTimestamp(long clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }

    public Long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(Long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getMessagesStored() {
        return messagesStored;
    }

    public void setMessagesStored(long messagesStored) {
        this.messagesStored = messagesStored;
    }
}
