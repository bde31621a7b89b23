/*
 * Maps a Folder to its FolderType. The unified inbox maps directly, while virtual and IMAP folders
 * are looked up in their repositories on the background dispatcher. A null folder, a missing
 * record or an undefined type all resolve to FolderType.ImapFolder.Unknown, so the public call
 * never returns null.
 */
package com.meltarix.portal.android.mail.recategorization.provider

import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class FolderTypeProvider(
    private val folderRepository: FolderRepository,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val backgroundDispatcher: CoroutineDispatcher,
) {
    /**
     * The trailing elvis turns a null from either lookup into Unknown. Any folder that is neither
     * UnifiedInbox nor VirtualFolder is cast to ImapFolder, and that cast throws for any other
     * subtype.
     */
    suspend fun getFolderType(folder: Folder?): FolderType =
        when (folder) {
            Folder.UnifiedInbox -> FolderType.Special.UnifiedInbox
            null -> FolderType.ImapFolder.Unknown
            is Folder.VirtualFolder -> getVirtualFolderType(folder)
            else -> getImapFolderType(folder as Folder.ImapFolder)
        } ?: FolderType.ImapFolder.Unknown

    private suspend fun getVirtualFolderType(folder: Folder.VirtualFolder): FolderType.VirtualFolder? =
        withContext(backgroundDispatcher) {
            val entity = virtualFolderRepository.getVirtualFolder(folder)
            // UndefinedSmartFolder is treated like a missing entity, so getFolderType reports it
            // as Unknown.
            if (entity == null || entity.virtualFolderType == FolderType.SmartFolder.UndefinedSmartFolder) {
                Timber.i("virtualFolder not found!")
                null
            } else {
                entity.virtualFolderType
            }
        }

    private suspend fun getImapFolderType(folder: Folder.ImapFolder): FolderType? =
        withContext(backgroundDispatcher) {
            val entity = folderRepository.getMailFolder(folder)
            // An Undefined stored type is treated like a missing row and also ends as Unknown.
            if (entity == null || entity.type == FolderType.ImapFolder.Undefined) {
                Timber.i("folder not found!")
                null
            } else {
                entity.type
            }
        }
}
