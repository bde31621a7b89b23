/*
 * Maps a mail's virtual-folder cross-references from the repository into VirtualFolder models, and
 * returns none when the mail's folder type is Spam, Trash or Sent.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderType.ImapFolder
import com.meltarix.portal.model.Folder

class VirtualFolderCountHelper(
    private val virtualFolderRepository: VirtualFolderRepository
) {
    suspend fun getRelatedVirtualFoldersCombined(mailId: Long, folderType: FolderType): List<Folder.VirtualFolder> =
        if (listOf(ImapFolder.Spam, ImapFolder.Trash, ImapFolder.Sent).contains(folderType)) {
            emptyList()
        } else {
            virtualFolderRepository.getXrefsForMail(mailId).map { Folder.VirtualFolder(it.virtualFolderId) }
        }
}
