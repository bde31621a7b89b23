/*
 * Backs a RecyclerView of folder rows, with an optional sorting header row on top.
 * setNewFolderList rebuilds folderList and applies a DiffUtil result, and onItemMove reorders rows
 * during a drag. getItemViewType picks the layout from the item's class, and onBindViewHolder
 * casts the holder back by that same type. Header state is kept in isAlphabeticalSortingEnabled
 * and is pushed out by rebinding position 0.
 */
package com.meltarix.portal.ui.foldermanagement.view

import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementAlphabeticalSortingHeaderItem
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementItem

private const val TYPE_ALPHABETICAL_SORTING = 0
private const val TYPE_ITEM = 1

/**
 * [RecyclerView.Adapter] that can display a list of folders.
 */
internal class FolderManagementListAdapter(
    private val callback: FolderManagementAdapterCallback
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val folderList: MutableList<FolderManagementItem> = mutableListOf()
    /**
     * Read only when the header row is bound. It is changed only through setAlphabeticSorting.
     */
    private var isAlphabeticalSortingEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater: LayoutInflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return if (viewType == TYPE_ALPHABETICAL_SORTING) {
            val view: View = inflater.inflate(R.layout.folder_management_list_header, parent, false)
            FolderManagementAlphabeticalSortingItemViewHolder(view, callback)
        } else {
            val view: View = inflater.inflate(R.layout.folder_management_item, parent, false)
            FolderManagementListItemViewHolder(view, callback)
        }
    }

    override fun getItemCount(): Int = folderList.size

    override fun getItemViewType(position: Int): Int {
        return when (folderList[position]) {
            is FolderManagementAlphabeticalSortingHeaderItem -> TYPE_ALPHABETICAL_SORTING
            else -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because onCreateViewHolder built the holder from this same view
        // type.
        if (this.getItemViewType(position) == TYPE_ALPHABETICAL_SORTING) {
            (holder as FolderManagementAlphabeticalSortingItemViewHolder).bind(isAlphabeticalSortingEnabled)
        } else {
            (holder as FolderManagementListItemViewHolder).bind(folderList[position] as FolderManagementFolderItem)
        }
    }

    fun setNewFolderList(newFolderManagementFolderList: List<FolderManagementFolderItem>, isRootFolder: Boolean) {
        // oldFolderList is the same list object as folderList, not a copy. The diff must therefore
        // be calculated before clear() runs, or DiffUtil would compare against an empty list and
        // report every row as inserted.
        val oldFolderList = folderList
        val newList: MutableList<FolderManagementItem> = mutableListOf()
        // The header is added only for the root folder, so whenever it is present it sits at index
        // 0.
        if (isRootFolder) {
            newList.add(FolderManagementAlphabeticalSortingHeaderItem())
        }
        newList.addAll(newFolderManagementFolderList)
        val result = DiffUtil.calculateDiff(DiffUtilCallBack(oldFolderList, newList))
        oldFolderList.apply {
            clear()
            addAll(newList)
        }
        result.dispatchUpdatesTo(this)
    }

    /**
     * Example: with [A, B, C, D], moving 0 to 2 removes A to give [B, C, D], then inserts it at 2
     * to give [B, C, A, D].
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // A drag step may span several rows, so the row is removed and reinserted at the target,
        // matching the move notification.
        folderList.add(toPosition, folderList.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    fun setAlphabeticSorting(enabled: Boolean) {
        isAlphabeticalSortingEnabled = enabled
        // Position 0 is the header only when the list was built for the root folder. Otherwise a
        // folder row is rebound unchanged.
        notifyItemChanged(0)
    }
}
