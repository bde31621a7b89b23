/*
 * Defers writing a caller-supplied last-sync value for a virtual folder, packaged as a suspending
 * function object taking a CoroutineScope.
 */
package com.meltarix.portal.android.mail.mailsync.repo

import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

/* stores the last sync time of the virtual folder */
internal class VirtualFolderRepositoryUpdateBaseFolderSyncStateClosure1x2(
    private val repository: VirtualFolderRepository,
    private val virtualFolder: Folder.VirtualFolder,
    private val lastSynced: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lastSynced value is stored as given, with no check or conversion here, and the scope
        // is unused.
        repository.dao().updateFolderLastSync(virtualFolder.folderId, lastSynced)
    }
}
