package com.meltarix.portal.mobilemessenger.data

/**
 * Plain data class, so equality covers every field; a null id means the row has not been inserted
 * yet.
 */
data class HistoryLogEntry(
    /**
     * Auto generated, numeric primary key
     */
    var id : Long? = null,
    /**
     * Sync counter
     */
    var syncNumber : Long = 0,
    /**
     * msgId in server
     */
    var lastArchiveId : String? = null,
    /**
     * Timestamp of start of sync as set in client
     */
    var clientTimestamp : Long = 0L,
    /**
     * Timestamp of start of sync as set in server
     */
    var serverTimestamp : Long? = 0L,
    /**
     * Duration of sync in ms
     */
    var duration : Long = 0L,
    /**
     * Number of msgs stored with this sync
     */
    var messagesStored : Long = 0L
)
