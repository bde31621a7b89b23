/*
 * Deletes the given redundant mails except starred ones, logging how many are removed, through the
 * repository's batched deleteMails.
 */
package com.meltarix.portal.android.mail.mailsync.repo

import com.meltarix.portal.android.database.room.entities.MailIdStarred
import timber.log.Timber

suspend fun VirtualFolderRepository.removeRemovableMessagesOutsideOfSyncInterval(redundantMails: List<MailIdStarred>) {
    val removableMessages = redundantMails
        .filterNot { it.isStarred }
        .map { it.id }

    Timber.d("Sync is removing redundant emails: %s", removableMessages.size)
    deleteMails(removableMessages)
}
