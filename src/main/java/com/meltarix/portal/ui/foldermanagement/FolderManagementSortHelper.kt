package com.meltarix.portal.ui.foldermanagement

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderUtils
import java.text.Collator
import java.util.Locale

/**
 * Sorts all incoming folders in ascending order by pre-defined default position that is set in [FolderType] and by
 * name, calculates their sorting paths and returns them all.
 */
class FolderManagementSortHelper {

    /**
     * Mutates sortingPath on the given entities in place; an empty list yields an empty result.
     */
    fun sortAllFoldersAlphabetically(allFoldersForAccount: List<FolderEntity>): List<FolderEntity> {
        val groupsOfSortedFolders = allFoldersForAccount
            /*
            * Group folder entities by their parent folder id.
            */
            .groupBy { it.parentFolderId }
            /*
            * Sort every group in ascending alphabetical order with respect to default system position.
            */
            .values.map { sortFolderByTypeAndName(it) }

        /*
       * Calculate the sorting path for each folder entry and returns all sorted folder list as a single list.
       */
        return recalculateSortingPathFor(groupsOfSortedFolders)
            .flatten()
    }

    /**
     * Default positions order system folders first; custom folders then follow by locale-aware
     * name comparison.
     */
    fun sortFolderByTypeAndName(foldersToSort: List<FolderEntity>): List<FolderEntity> {
        val collator = Collator.getInstance(Locale.getDefault())

        return foldersToSort.sortedWith(
            compareBy<FolderEntity> { FolderUtils.getDefaultPositionByFolderType(folderType = it.getFolderType()) }
                .then { a, b -> collator.compare(a.name, b.name) }
        )
    }

    /**
     * This methods is responsible to update sorting path for each folder entity.
     *
     * Groups are processed in ascending order of the depth of their first entity.
     *
     * @param groupsOfSortedFolders List containing groups with folders with the same parent id
     */
    private fun recalculateSortingPathFor(groupsOfSortedFolders: List<List<FolderEntity>>): List<List<FolderEntity>> {

        // Sorting by depth makes each parent's sortingPath set before its children read it, since
        // children are always one level deeper.
        return groupsOfSortedFolders
            .sortedBy { it.first().depth }
            .onEach { foldersFromOneGroup ->
                val parentFolder =
                    getParentFolderIn(groupsOfSortedFolders, foldersFromOneGroup.first().parentFolderId)

                // System folders sort ahead of custom ones, so this count is the index of the
                // first custom folder in the group.
                val numberOfNonUserFolders = foldersFromOneGroup.count { isNotCustomFolder(it) }

                foldersFromOneGroup.forEachIndexed { index, folderEntity ->
                    folderEntity.sortingPath =
                        calculateSortingPath(folderEntity, parentFolder, numberOfNonUserFolders, index)
                }
            }
    }

    /**
     * Return parent folder for given parent folder id from all folders or null if the parent folder id is -1 or no
     * such folder is found.
     *
     * @param groupsOfSortedFolders List containing groups with folders with the same parent id
     * @param parentFolderId Id of the current folder's parent
     */
    private fun getParentFolderIn(
        groupsOfSortedFolders: List<List<FolderEntity>>,
        parentFolderId: Long
    ): FolderEntity? {
        // -1 marks a top-level folder, so no parent is searched.
        if (parentFolderId != -1L) {
            groupsOfSortedFolders.forEach { folders ->
                folders.find { it.id == parentFolderId }
                    ?.let { parent -> return parent }
            }
        }
        return null
    }

    /**
     * Calculate the sorting path for a given folder using its parent folder and the index of the folder.
     *
     * In case the folder is no [FolderType.ImapFolder.Default], the sorting path is its default position.
     */
    private fun calculateSortingPath(
        mailFolder: FolderEntity,
        parentFolder: FolderEntity?,
        numberOfNonUserFolders: Int,
        index: Int
    ): String {
        // A system folder's path is a single char from its default position, independent of its
        // parent.
        return if (isCustomFolder(mailFolder)) {
            // Top-level custom folders get chars after the default custom position, e.g. with 3
            // system folders, index 3 becomes that position plus 0.
            if (parentFolder == null) {
                (index - numberOfNonUserFolders).let { normalizedIndex ->
                    if (normalizedIndex < 0) error("This should never crash 'cos index always >= numberOfNonUserFolders within this if")
                    else (FolderUtils.getDefaultPositionByFolderType(FolderType.ImapFolder.Default) + normalizedIndex).toChar()
                        .toString()
                }
            } else {
                // A child path extends the parent's path by one char, so comparing strings keeps
                // children right after their parent, in group order.
                parentFolder.sortingPath + index.toChar()
            }
        } else {
            FolderUtils.getDefaultPositionByFolderType(mailFolder.getFolderType()).toChar().toString()
        }
    }

    /**
     * Only ImapFolder.Default counts as a user-created folder.
     */
    private fun isCustomFolder(folder: FolderEntity) = folder.getFolderType() is FolderType.ImapFolder.Default

    private fun isNotCustomFolder(folder: FolderEntity) = !isCustomFolder(folder)
}
