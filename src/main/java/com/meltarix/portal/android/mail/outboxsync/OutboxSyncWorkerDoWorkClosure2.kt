/*
 * Runs one outbox send for a single account as a suspend lambda, doing all its work on the IO
 * dispatcher.
 */
package com.meltarix.portal.android.mail.outboxsync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OutboxSyncWorkerDoWorkClosure2(
    private val worker: OutboxSyncWorker,
    private val accountId: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            // Runs before syncOutbox, so older send-error notifications are already cleared when
            // the sync starts.
            worker.mailsErrorsNotificationHelper.removeAllMailSendErrorNotifications()
            worker.outboxSyncOperation.syncOutbox(accountId)
        }
    }
}
