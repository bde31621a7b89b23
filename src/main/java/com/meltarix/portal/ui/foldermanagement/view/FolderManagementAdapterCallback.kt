/*
 * Declares the events that folder management rows report to their owner. These are folder taps,
 * drag start, delete, rename, sync and expiry changes, and the alphabetical sorting toggle.
 */
package com.meltarix.portal.ui.foldermanagement.view

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem

interface FolderManagementAdapterCallback {

    fun itemClicked(folder: FolderManagementFolderItem)

    /**
     * Takes the whole view holder, not a folder, so the owner can start dragging that row.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder)

    fun deleteClicked(folder: FolderManagementFolderItem)

    fun renameClicked(folder: FolderManagementFolderItem)

    fun syncClicked(folder: FolderManagementFolderItem, isChecked: Boolean)

    fun expireDaysChangeClicked(folder: FolderManagementFolderItem)

    fun alphabeticSortingClicked(isChecked: Boolean)
}
