/*
 * Rewrites stored folder sort order from an ordered folder list. Each listed folder gets its list
 * index as the sorting value at its own depth. Then every subfolder, read recursively from the
 * repository, is renumbered below it in the order the repository returns them. All changes are
 * gathered into one list and written with a single updateSortingPaths call.
 */
package com.meltarix.portal.ui.utils

import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.SortingPathUpdate
import com.meltarix.portal.helper.FolderUtils
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FolderListPersister(
    private val folderRepository: FolderRepository
) {

    /**
     * The list order is the intended display order, and level is the index in that list, so the
     * first folder gets 0 and the third gets 2. This runs on the caller's dispatcher, unlike
     * saveFolderPositions.
     */
    suspend fun updateSortingPathForList(folderEntityList: List<FolderEntity>) {
        var level = 0
        val folderListWithUpdatedSortingPath = mutableListOf<SortingPathUpdate>()
        folderEntityList.forEach { folderEntity ->
            addSortingPathToTheList(
                folderListWithUpdatedSortingPath,
                folderEntity.id,
                folderEntity.sortingPath,
                folderEntity.depth,
                folderEntity.path,
                level
            )
            level++
        }

        folderRepository.updateSortingPaths(folderListWithUpdatedSortingPath)
    }

    /**
     * Works like updateSortingPathForList, but starts from UI items and loads each folder by id on
     * the IO dispatcher before computing its path.
     */
    suspend fun saveFolderPositions(folderList: List<FolderManagementFolderItem>) {
        val folderListWithUpdatedSortingPath = mutableListOf<SortingPathUpdate>()
        withContext(Dispatchers.IO) {
            var level = 0
            folderList.forEach { folder ->
                folderRepository
                    .getMailFolder(Folder.ImapFolder(folder.id))
                    ?.apply {
                        addSortingPathToTheList(
                            folderListWithUpdatedSortingPath,
                            id,
                            sortingPath,
                            depth.toInt(),
                            path,
                            level
                        )
                    }

                // Incremented even when getMailFolder returns null, so a missing folder leaves a
                // gap and later folders keep their list index as level.
                level++
            }
            folderRepository.updateSortingPaths(folderListWithUpdatedSortingPath)
        }
    }

    private suspend fun addSortingPathToTheList(
        sortingPathUpdateList: MutableList<SortingPathUpdate>,
        folderId: Long,
        sortingPath: String,
        depth: Int,
        folderPath: String,
        level: Int
    ) {
        // Sets the segment at this folder's depth to level, so its new position follows its list
        // index.
        val newFolderSortingPath = FolderUtils.setSortingForSpecifiedLevel(sortingPath, depth, level)
        sortingPathUpdateList.add(SortingPathUpdate(folderId, newFolderSortingPath))

        Timber.v("Save position - %s: %s", FolderUtils.printSortingPath(newFolderSortingPath), folderPath)

        // Subfolders are handled right after their parent, so the update list is depth-first: a
        // folder, its whole subtree, then the next listed folder.
        defineSubFoldersSortingPath(sortingPathUpdateList, newFolderSortingPath, folderId)
    }

    private suspend fun defineSubFoldersSortingPath(
        sortingPathUpdateList: MutableList<SortingPathUpdate>,
        newSortingPath: String,
        parentFolderId: Long
    ) {
        val subFolders = folderRepository.getSubFolders(Folder.ImapFolder(parentFolderId))

        // Empty means no sibling has been numbered yet.
        var newSubFolderSortingPath = ""
        subFolders.forEach { subFolder ->
            newSubFolderSortingPath = if (newSubFolderSortingPath.isEmpty()) {
                // The first subfolder gets the parent's new path plus one incremented segment.
                // Each later sibling increments the previous sibling's full path, so siblings stay
                // under the parent prefix in fetch order.
                newSortingPath + FolderUtils.incrementSortingPath(newSubFolderSortingPath)
            } else {
                FolderUtils.incrementSortingPath(newSubFolderSortingPath)
            }
            sortingPathUpdateList.add(SortingPathUpdate(subFolder.id, newSubFolderSortingPath))
            Timber.d("Subfolder position - %s: %s", FolderUtils.printSortingPath(newSubFolderSortingPath), subFolder.path)

            // Recurses with the subfolder's new path, so deeper levels are rebuilt from it rather
            // than from their stored values.
            defineSubFoldersSortingPath(sortingPathUpdateList, newSubFolderSortingPath, subFolder.id)
        }
    }
}
