/*
 * Exposes the outbox sync dependency graph: getters for the event dispatcher, repository and
 * account cleaner, plus inject methods taking OutboxRepo and OutboxSyncWorker.
 */
package com.meltarix.portal.android.mail.outboxsync

import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher
import com.meltarix.portal.android.mail.outboxsync.helper.OutboxAccountCleaner

interface OutboxSyncComponent {
    fun getMailSendingEventDispatcher(): MailSendingEventDispatcher

    fun getOutboxRepo(): OutboxRepo

    fun getOutboxAccountCleaner(): OutboxAccountCleaner

    fun inject(outboxRepo: OutboxRepo)

    fun inject(worker: OutboxSyncWorker)
}
