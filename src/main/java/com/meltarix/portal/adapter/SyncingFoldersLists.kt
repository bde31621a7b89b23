/*
 * Holds the result of comparing local folder entities with remote folder responses: the stored
 * entities to delete, the remote folders shared with local ones, and the remote folders to add.
 * Each list is empty by default.
 */
package com.meltarix.portal.adapter

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.network.responses.RestFolderResponse

class SyncingFoldersLists(
    val foldersToDelete: List<FolderEntity> = arrayListOf(),
    val foldersInCommon: List<RestFolderResponse> = arrayListOf(),
    val foldersToAdd: List<RestFolderResponse> = arrayListOf()
) {
    /**
     * Also true when foldersToAdd is empty, so it does not mean anything will be added.
     */
    fun allFoldersAreNew() = foldersInCommon.isEmpty() && foldersToDelete.isEmpty()
}
