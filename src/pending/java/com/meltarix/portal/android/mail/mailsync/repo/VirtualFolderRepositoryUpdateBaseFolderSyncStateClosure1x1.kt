/*
 * Holds a repository and a virtual folder so the refreshing flag can be cleared later by invoking
 * this suspending function object.
 */
package com.meltarix.portal.android.mail.mailsync.repo

import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

/* marks the virtual folder as no longer refreshing */
internal class VirtualFolderRepositoryUpdateBaseFolderSyncStateClosure1x1(
    private val repository: VirtualFolderRepository,
    private val virtualFolder: Folder.VirtualFolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the folder id is read from the virtual folder, and the scope argument is unused.
        repository.dao().updateFolderIsRefreshing(virtualFolder.folderId, false)
    }
}
