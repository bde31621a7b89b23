/*
 * Deleting marks the given mails hidden in the local repository and enqueues a persistent server
 * delete; undoing enqueues a move back to the folder and restores stars.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.service.PersistentCommandEnqueuer

class MailsDeleteActionHandler(
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val mailRepository: MailRepository,
) : DeleteAction {

    override suspend fun deleteMails(mailIds: Set<Long>, accountId: Long) {
        // Hiding happens first, so the mails leave the local list before the queued delete runs.
        mailRepository.setMessagesHidden(mailIds, 1)
        persistentCommandEnqueuer.deleteMessageById(mailIds)
    }

    override fun undoDeletion(mailIds: List<Long>, folderId: Long, previouslyStarredMailIds: List<Long>) {
        persistentCommandEnqueuer.moveMessages(mailIds.toSet(), folderId)
        if (previouslyStarredMailIds.isNotEmpty()) {
            persistentCommandEnqueuer.toggleStar(previouslyStarredMailIds.toSet(), true)
        }
    }
}
