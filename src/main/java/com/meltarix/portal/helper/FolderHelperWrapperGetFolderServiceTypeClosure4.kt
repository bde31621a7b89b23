package com.meltarix.portal.helper

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

import kotlinx.coroutines.CoroutineScope

/**
 * Resolves the FolderType of the given folder: virtual folders are looked up in the virtual folder
 * repository, every other folder is treated as an IMAP folder.
 */
internal class FolderHelperWrapperGetFolderServiceTypeClosure4(
    private val folder: Folder,
    private val wrapper: FolderHelperWrapper
) : suspend (CoroutineScope) -> FolderType {
    override suspend fun invoke(scope: CoroutineScope): FolderType {
        if (folder is Folder.VirtualFolder) {
            // A virtual folder missing from the repository resolves to UndefinedSmartFolder
            // instead of null.
            return wrapper.virtualFolderRepository.getVirtualFolder(folder)?.virtualFolderType
                ?: FolderType.SmartFolder.UndefinedSmartFolder
        }
        // Any folder that is not virtual is cast to ImapFolder; a third Folder subtype would throw
        // ClassCastException here.
        return wrapper.getFolderServiceType(folder as Folder.ImapFolder)
    }
}
