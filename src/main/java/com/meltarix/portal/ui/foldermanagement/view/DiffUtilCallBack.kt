/*
 * Supplies DiffUtil with the old and new folder lists. Two rows count as the same item when their
 * ids are equal, and a matched row is redrawn only when the two items are not equal by equals.
 */
package com.meltarix.portal.ui.foldermanagement.view

import androidx.recyclerview.widget.DiffUtil

import com.meltarix.portal.ui.foldermanagement.data.FolderManagementItem

class DiffUtilCallBack(
    private val oldMailFolderList: List<FolderManagementItem>,
    private val newMailFolderList: List<FolderManagementItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldMailFolderList.size

    override fun getNewListSize() = newMailFolderList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
        oldMailFolderList[oldPosition].id == newMailFolderList[newPosition].id

    /**
     * The check runs only for pairs that already matched by id, so it decides whether a row is
     * redrawn, not whether it is moved.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
        oldMailFolderList[oldPosition] == newMailFolderList[newPosition]
}
