/*
 * Pairs a folder with its subfolder count and exposes the folder's id, sorting path and depth
 * directly.
 */
package com.meltarix.portal.android.database.room.entities

data class FolderManagementEntity(
    val folderEntity: FolderEntity,
    val subFoldersCount: Int
) {
    fun getId() = folderEntity.id
    fun getSortingPath() = folderEntity.sortingPath
    fun getDepth() = folderEntity.depth
}
