/*
 * Resolves a name for a folder: the unified inbox gets a fixed name, non-virtual folders get a
 * type name from the folder repository, and virtual folders get their stored name.
 */
package com.meltarix.portal.helper

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.toRestFolderTypeName
import com.meltarix.portal.model.Folder

suspend fun FolderManager.lookupFolderName(folder: Folder): String? {
    return when {
        folder.folderId == Folder.UnifiedInbox.folderId -> "centralinbox"
        !folder.isVirtual -> {
            // A missing mail folder or type gives null, the Favorites filter returns its own name,
            // and every other type goes through toRestFolderTypeName.
            folderRepository.getMailFolder(folder as Folder.ImapFolder)?.type?.let {
                if (it is FolderType.Filter.Favorites) {
                    FolderType.Filter.Favorites.name
                } else {
                    (it as FolderType.ImapFolder).toRestFolderTypeName()
                }
            }
        }
        else -> {
            virtualFolderRepository.getVirtualFolder(folder as Folder.VirtualFolder)?.name
        }
    }
}
