package com.meltarix.portal.android.mail.outboxsync

/**
 * Observes Outbox DB changes and internal errors.
 */
interface OutboxDbObserver {
    /**
     * Fired each time Outbox table is modified.
     */
    fun onChange()

    /**
     * Fired in case of internal error.
     */
    fun onError()
}
