/*
 * Splits a server's list of mail headers for a folder into mails to update, mails to create and
 * local mail ids to delete. A header counts as an update when its mail URI is among the URIs the
 * repository already stores, and as a creation otherwise. Deletions are computed only when the
 * folder has synced mails and the response etag differs from the stored one. They then cover every
 * synced mail whose remote uid is missing from the given remote ids, skipping uids with the
 * "K9LOCAL:" prefix. Virtual folders get one change set per source folder identifier.
 */
package com.meltarix.portal.core.restmail.sync

import com.meltarix.portal.android.database.room.entities.MailIdEntity
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import com.meltarix.portal.android.mail.mailsync.sync.MailSyncAccount
import com.meltarix.portal.android.mail.mailsync.sync.SyncChangeSet
import com.meltarix.portal.model.Folder
import timber.log.Timber

internal class SyncChangeSetCalculator(private val mailSyncRepository: MailSyncRepository) {

    suspend fun calculateChangeSetForFolder(
        account: MailSyncAccount,
        folder: Folder.ImapFolder,
        folderEtag: String?,
        response: RestMessagesHeadersListResponse,
        existingRemoteIds: Set<String>
    ): SyncChangeSet {
        val mailUris = response.mails.map { it.getMailURI() }
        // Only URIs from this response are looked up, so the result tells which listed headers are
        // already stored, not what else the folder holds.
        val existingRemoteMailUids = mailSyncRepository.getExistingRemoteMailUids(folder, mailUris)
        val syncedMailIds = mailSyncRepository.getSyncedMailIds(account.accountUuid, folder)

        return calculateChangeSet(
            response.mails,
            existingRemoteMailUids,
            folderEtag,
            existingRemoteIds,
            response.etag,
            syncedMailIds
        )
    }

    /**
     * Returns change sets keyed by each header's folder identifier, plus possibly one keyed by the
     * virtual folder's remote uid that carries only deletions.
     */
    suspend fun calculateChangeSetForVirtualFolder(
        virtualFolderRemoteUid: String,
        virtualFolder: Folder.VirtualFolder,
        virtualFolderEtag: String?,
        response: RestMessagesHeadersListResponse,
        existingRemoteIds: Set<String>
    ): Map<String, SyncChangeSet> {
        // Fetched once and passed to every group, so each group's change set gets the same
        // deletion list.
        val syncedMailIds = mailSyncRepository.getSyncedMailIdsInVirtualFolder(virtualFolder)
        val changeSets: MutableMap<String, SyncChangeSet> = mutableMapOf()
        response
            .mails
            .groupBy { it.attribute.folderIdentifier }
            .forEach { (folderIdentifier, mails) ->
                val mailUris = mails.map { it.getMailURI() }
                // Looked up per group, so a header counts as an update only when its own URI is
                // found in the virtual folder.
                val existingRemoteMailUids =
                    mailSyncRepository.getExistingRemoteMailUidsInVirtualFolder(virtualFolder, mailUris)
                changeSets[folderIdentifier] = calculateChangeSet(
                    mails,
                    existingRemoteMailUids,
                    virtualFolderEtag,
                    existingRemoteIds,
                    response.etag,
                    syncedMailIds
                )
            }

        // Find deletions not already covered by any folder's change set
        val allMessagesToDelete = changeSets.values.flatMap { it.messagesToDelete }.toSet()
        // Called with the same arguments each group received, so this list matches theirs; after
        // filtering it is non-empty only when the response listed no mails and no group ran.
        val messagesToDelete = messagesToDelete(
            virtualFolderEtag,
            existingRemoteIds,
            response.etag,
            syncedMailIds
        ).filterNot { allMessagesToDelete.contains(it) }
        if (messagesToDelete.isNotEmpty()) {
            // The remaining deletions are keyed by the virtual folder's remote uid,
            // with nothing to update or create.
            changeSets[virtualFolderRemoteUid] = SyncChangeSet(
                emptyList(),
                emptyList(),
                messagesToDelete
            )
        }

        return changeSets
    }

    private fun calculateChangeSet(
        mails: List<RestMessageHeaderResponse>,
        existingRemoteMailUids: List<String>,
        folderEtag: String?,
        existingRemoteIds: Set<String>,
        responseEtag: String?,
        syncedMailIds: List<MailIdEntity>,
    ): SyncChangeSet {
        val messagesToUpdate = mutableListOf<RestMessageHeaderResponse>()
        val messagesToCreate = mutableListOf<RestMessageHeaderResponse>()
        mails.forEach {
            // Exact string match on the mail URI; a header whose URI is not stored is always
            // treated as new.
            if (existingRemoteMailUids.contains(it.getMailURI())) {
                messagesToUpdate.add(it)
            } else {
                messagesToCreate.add(it)
            }
        }

        val messagesToDelete = messagesToDelete(folderEtag, existingRemoteIds, responseEtag, syncedMailIds)

        return SyncChangeSet(messagesToUpdate, messagesToCreate, messagesToDelete)
    }

    private fun messagesToDelete(
        folderEtag: String?,
        existingRemoteIds: Set<String>,
        responseEtag: String?,
        syncedMailIds: List<MailIdEntity>,
    ): List<Long> {
        // Nothing stored locally means nothing can be deleted, whatever the server sent.
        if (syncedMailIds.isEmpty()) {
            return emptyList()
        }

        // An unchanged etag, including both being null, means the listing is unchanged, so no
        // deletions are computed. For example, stored "a" and response "a" gives an empty list.
        if (responseEtag == folderEtag) {
            return emptyList()
        }
        Timber.d(
            "Sync calculates what to delete. syncedMails: %s existingRemoteIds: %s",
            syncedMailIds.size,
            existingRemoteIds.size
        )
        return messageIdsToDelete(syncedMailIds, existingRemoteIds)
    }

    private fun messageIdsToDelete(mailIds: List<MailIdEntity>, existingRemoteIds: Set<String>): List<Long> {
        // Example: synced uids "1", "2" and "K9LOCAL:x" with remote ids {"1"} yield only the local
        // id of "2".
        return mailIds.filterNot { existingRemoteIds.contains(it.remoteMailUid) }
            .filterNot { it.remoteMailUid.startsWith("K9LOCAL:") }
            .map { it.id }
    }
}
