/*
 * Resolves an account's virtual folder through a blocking repository lookup, so callers wait until
 * the lookup finishes.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

import dagger.Reusable

@Reusable
class VirtualFolderProvider(private val virtualFolderRepository: VirtualFolderRepository) {

    fun getVirtualFolderByFolderType(accountId: Long, folderType: FolderType.VirtualFolder): Folder {
        val virtualFolder = virtualFolderRepository.getVirtualFolderBlocking(accountId, folderType)
        // A missing folder maps to Folder.Invalid, so callers never receive null.
        return virtualFolder ?: Folder.Invalid
    }
}
