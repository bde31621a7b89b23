package com.meltarix.portal.ui.maillist.moduleconnector.outbox

import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker
import com.meltarix.portal.helper.refresh.MailRefresher

/**
 * module specific refresh implementation. we use [OutboxSyncWorker] to start the outbox sync process.
 */
class OutboxRefresher(
    private val outboxSyncWorkerEnqueuer: OutboxSyncWorker.Enqueuer,
    private val accountId: Long,
) : MailRefresher {
    /**
     * Only enqueues the outbox sync worker and does not wait for it, so this always returns false.
     */
    override suspend fun refresh(): Boolean {
        outboxSyncWorkerEnqueuer.enqueue(accountId)
        return false
    }
}
