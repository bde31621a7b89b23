/*
 * Returns a folder's type, reading virtual folders from their repository with UndefinedSmartFolder
 * as the fallback and passing all others to getFolderServiceType.
 */
package com.meltarix.portal.helper

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

suspend fun FolderManager.lookupFolderServiceType(folder: Folder): FolderType {
    return when (folder) {
        is Folder.VirtualFolder ->
            virtualFolderRepository.getVirtualFolder(folder)?.virtualFolderType
                ?: FolderType.SmartFolder.UndefinedSmartFolder
        else -> getFolderServiceType(folder as Folder.ImapFolder)
    }
}
