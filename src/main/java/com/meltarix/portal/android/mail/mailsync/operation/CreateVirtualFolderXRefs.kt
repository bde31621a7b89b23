package com.meltarix.portal.android.mail.mailsync.operation

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

/**
 * Create the xref entries for all mails and virtual folders
 */
internal suspend fun RestMessageHeaderPersister.createVirtualFolderXRefs(
    messages: List<RestMessageHeaderResponse>,
    accountUuid: String
) {
    val mailUris = messages.map { it.getMailURI() }
    // Identifiers with no matching virtual folder of this account are dropped rather than failing
    // the sync.
    val virtualFolders = mailSyncRepository.getVirtualFolders(accountUuid)
    val mails = mailSyncRepository.getMailsByRemoteUids(accountUuid, mailUris)

    // If two headers share a mailURI, the last one wins.
    val messagePerUri = messages.associateBy { it.getMailURI() }
    val xRefs = mails.flatMap { mail ->
        // search for the RestMessageHeaderResponse of that mail from server
        messagePerUri[mail.remoteMailUid]?.run {
            // find all VirtualFolderEntity that matches the list of identifiers for this mail
            (attribute.virtualFolderIdentifiers ?: emptyList()).map { identifier ->
                virtualFolders.find { it.remoteUid == identifier }?.let { mailVirtualFolder ->
                    // create an xref from mail id to virtual folder id
                    MailVirtualFolderXRefEntity(mail.id, mailVirtualFolder.id)
                }
            }
        } ?: emptyList()
    }.filterNotNull()

    // delete obsolete xrefs of these mails
    val mailIds = mails.map { it.id }.toSet()
    // All synced mails are in this set, so a mail whose folder list is now empty or unmatched
    // loses its old xrefs.
    mailSyncRepository.deleteXRefsByMailIds(mailIds)

    //insert or update all new xrefs
    mailSyncRepository.insertOrUpdateXRefs(xRefs)

    // update the inbox ads
    mailSyncModuleAdapter.get().updateInboxAds(accountUuid)
}
