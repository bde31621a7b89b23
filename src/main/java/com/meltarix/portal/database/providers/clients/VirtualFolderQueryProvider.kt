/*
 * Maps a folder type to an SQLite WHERE clause for one account by using the type's value as a key
 * into an injected map of virtual folders.
 */
package com.meltarix.portal.database.providers.clients

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.core.restmail.sync.virtualfolder.folders.VirtualFolder
import dagger.Reusable

@Reusable
class VirtualFolderQueryProvider(
        private val virtualFolders: Map<Int, @JvmSuppressWildcards VirtualFolder>
) {
    /**
     * getValue throws NoSuchElementException when no VirtualFolder is registered for the type's
     * value.
     */
    fun getFolderQuery(folderType: FolderType, accountId: Long): String =
            virtualFolders.getValue(folderType.value).sqliteWhereClause(accountId)

    /**
     * This fixed list is not derived from the map, so it can disagree with the registered folders.
     */
    fun isFolderTypeSupported(folderType: FolderType): Boolean {
        return (folderType == FolderType.SmartFolder.General
                || folderType == FolderType.SmartFolder.Newsletter
                || folderType == FolderType.Filter.Favorites
                || folderType == FolderType.SmartFolder.Social
                || folderType == FolderType.SmartFolder.Orders
                || folderType == FolderType.Special.UnifiedInbox)
    }
}
