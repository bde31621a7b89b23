package com.meltarix.portal.ui.maillist.moduleconnector.outbox

import com.meltarix.portal.android.mail.outboxsync.OutboxRepo
import com.meltarix.portal.ui.maillist.DeleteAction

/**
 * module specific delete implementation. delete action is finally deleted
 */
class OutboxDeletionActionHandler(
    private val outboxRepo: OutboxRepo,
) : DeleteAction {
    override suspend fun deleteMails(
        mailIds: Set<Long>,
        accountId: Long,
    ) {
        // Mails currently being sent are skipped, so some of the given ids may survive this call.
        outboxRepo.deleteMailsNotCurrentlyGettingSend(mailIds, accountId)
    }

    /**
     * Deleted outbox mails cannot be restored, so undo does nothing.
     */
    override fun undoDeletion(
        mailIds: List<Long>,
        folderId: Long,
        previouslyStarredMailIds: List<Long>,
    ) { // nothing to do here
    }
}
