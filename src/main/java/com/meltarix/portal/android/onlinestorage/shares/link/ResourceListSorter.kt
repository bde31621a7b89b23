/*
 * Builds one comparator from the sort order, puts a folders-first rule in front of it and returns
 * a new sorted list.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

/**
 * Sorts a folder's resources in the chosen order, folders before files; names compare ignoring case.
 */
class ResourceListSorter {

    fun getSortedList(resources: List<Resource>, sortOrder: SortOrder): MutableList<Resource> {
        // The first matching check wins. Any order that matches none of them sorts by name.
        val byOrder: Comparator<Resource> = when {
            sortOrder.isBySize() -> compareBy { it.size }
            sortOrder.isByModificationDate() -> compareBy { it.modificationMillis }
            sortOrder.isByCreationDate() -> compareBy { it.creationMillis }
            sortOrder.isByType() -> compareBy { it.mimeType }
            else -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
        }
        // reversed flips only the chosen key, not the folders-first rule applied around it.
        val ordered = if (sortOrder.isAscending()) byOrder else byOrder.reversed()
        // false sorts before true, so containers come first. For example, descending by size turns
        // file 5, folder 1, file 9 into folder 1, file 9, file 5. sortedWith is stable, so ties
        // keep their input order.
        return resources.sortedWith(compareBy<Resource> { !it.isContainer() }.then(ordered)).toMutableList()
    }
}
