package com.meltarix.portal.android.mail.mailsync.operation

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

/**
 * Links the given messages to the stored virtual folders listed in each message's attributes.
 */
internal class RestMessageHeaderPersisterCreateVirtualFolderXRefsClosure2(
    private val messages: List<RestMessageHeaderResponse>,
    private val persister: RestMessageHeaderPersister,
    private val accountUuid: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        val mailUris = messages.map { it.getMailURI() }
        val storedVirtualFoldersForAccount = persister.mailSyncRepository.getVirtualFolders(accountUuid)
        val mails = persister.mailSyncRepository.getMailsByRemoteUids(accountUuid, mailUris)
        val uriMessageMap = messages.associateBy { it.getMailURI() }
        // Folder ids the account does not have yet are dropped, and so are mails with no matching
        // message.
        val xRefs = mails.map { mail ->
            uriMessageMap[mail.remoteMailUid]
                ?.attribute
                ?.virtualFolderIdentifiers
                .orEmpty()
                .map { virtualFolderUid ->
                    val virtualFolder = storedVirtualFoldersForAccount.find { it.remoteUid == virtualFolderUid }
                    virtualFolder?.let { MailVirtualFolderXRefEntity(mailId = mail.id, virtualFolderId = it.id) }
                }
        }.flatten()
            .filterNotNull()
        // A mail's old links are removed first, so links to folders it has left do not remain.
        // Mails that now have no folders lose their old links too, because all synced mail ids are
        // cleared.
        persister.mailSyncRepository.deleteXRefsByMailIds(mails.map { it.id }.toSet())
        persister.mailSyncRepository.insertOrUpdateXRefs(xRefs)

        val moduleAdapter = persister.mailSyncModuleAdapter.get()
        moduleAdapter.updateInboxAds(accountUuid)
    }
}
