package com.meltarix.portal.helper

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

/**
 * Checks a specific smartfolder and controls if the related smart actions button should be displayed.
 *
 * The folder to check is the smartfolder; the result is true if the folder is either "Social" or "Contracts",
 * false otherwise.
 */
internal class FolderHelperHasSmartActionsEnabledClosure2(
    private val folder: Folder
) : suspend CoroutineScope.() -> Boolean {

    /**
     * Runs as a suspending lambda on the caller's CoroutineScope; the scope itself is never used,
     * only the folder passed in at construction.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (!folder.isVirtual) return false

        // Only a VirtualFolder passes the isVirtual check, so the cast holds. A null lookup
        // result makes both comparisons false.
        val virtualFolder = FolderHelper.virtualFolderRepository.getVirtualFolder(folder as Folder.VirtualFolder)

        // smart actions buttons should only be displayed for smartfolders "Social" und "Contracts"
        // if additional checks are necessary: add here.
        return virtualFolder?.virtualFolderType == FolderType.SmartFolder.Social ||
            virtualFolder?.virtualFolderType == FolderType.SmartFolder.Contracts
    }
}
