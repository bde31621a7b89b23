/*
 * Looks up a virtual folder for an account and folder type, returning Folder.Invalid instead of
 * null when the repository has none.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

class VirtualFolderProvider(private val virtualFolderRepository: VirtualFolderRepository) {

    suspend fun getVirtualFolderByFolderType(
        accountId: Long,
        folderType: FolderType.VirtualFolder
    ): Folder {
        // Callers always get a non-null Folder and must compare the result against Folder.Invalid
        // to detect a missing folder.
        return virtualFolderRepository.getVirtualFolder(accountId, folderType) ?: Folder.Invalid
    }
}
