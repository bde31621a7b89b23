/*
 * Clears all mail send-error notifications, then syncs the given account's outbox.
 */
package com.meltarix.portal.android.mail.outboxsync

internal suspend fun OutboxSyncWorker.syncOutboxForAccount(accountId: Long) {
    mailsErrorsNotificationHelper.removeAllMailSendErrorNotifications()
    outboxSyncOperation.syncOutbox(accountId)
}
