package com.meltarix.portal.ui.maillist.moduleconnector.drafts

import com.meltarix.portal.android.mail.draftsync.DraftRepo
import com.meltarix.portal.ui.maillist.DeleteAction

/**
 * module specific delete implementation. delete action is hidden -> finally deleted
 */
class DraftsDeletionActionHandler(
    private val draftRepo: DraftRepo,
) : DeleteAction {
    /**
     * Deletion is final: the drafts are hidden first, then every hidden draft of the account is
     * purged.
     */
    override suspend fun deleteMails(
        mailIds: Set<Long>,
        accountId: Long,
    ) {
        draftRepo.setDraftItemHidden(mailIds.toList(), accountId)
        // This purges all hidden drafts of the account, not only the ids passed in, so earlier
        // hidden drafts go too.
        draftRepo.deleteHiddenDrafts(accountId)
    }

    /**
     * Deletion is final, so there is nothing to restore.
     */
    override fun undoDeletion(
        mailIds: List<Long>,
        folderId: Long,
        previouslyStarredMailIds: List<Long>,
    ) { // nothing to do here
    }
}
