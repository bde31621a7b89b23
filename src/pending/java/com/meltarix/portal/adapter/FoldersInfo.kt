/*
 * Collects pending folder edits: new folders keyed by id, names already seen, ids queued for
 * deletion and folders queued for update. Callers fill it through the add and put methods, then
 * read the public lists or the emptiness checks.
 */
package com.meltarix.portal.adapter

import androidx.collection.LongSparseArray
import com.meltarix.portal.core.Folder

class FoldersInfo {

    private val newFolderArray = LongSparseArray<Folder>()
    /**
     * Because this is a HashSet, addFolderNames returns false for a name that is already present.
     */
    private val folderNames: HashSet<String> = hashSetOf()
    val foldersToDelete: ArrayList<Long> = ArrayList()
    val foldersToUpdate: ArrayList<Folder> = ArrayList()

    fun addFolderNames(newName: String): Boolean = folderNames.add(newName)

    fun addFolderToDelete(folderId: Long): Boolean = foldersToDelete.add(folderId)

    fun addFolderToUpdate(folder: Folder): Boolean = foldersToUpdate.add(folder)

    fun putNewFolder(folderId: Long, folder: Folder) = newFolderArray.put(folderId, folder)

    fun getNewFolder(folderId: Long): Folder? = newFolderArray.get(folderId)

    fun removeNewFolder(folderId: Long) = newFolderArray.remove(folderId)

    fun containsFolderName(folderName: String): Boolean = folderNames.contains(folderName)

    fun areThereFoldersToUpdate(): Boolean = foldersToUpdate.isNotEmpty()

    fun areThereFoldersToDelete(): Boolean = foldersToDelete.isNotEmpty()
}
