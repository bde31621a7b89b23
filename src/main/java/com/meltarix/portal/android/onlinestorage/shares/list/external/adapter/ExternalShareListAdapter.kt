/*
 * Shows a list that mixes section headers and share resources in a RecyclerView. setList diffs the
 * current list against the new one with ExternalShareListItemDiff, swaps the list in, and then
 * dispatches the changes. getItemViewType sorts each item into one of two view types.
 * onCreateViewHolder and onBindViewHolder then pick the matching holder by that type. Selection
 * state is not stored here; selectionChecker is asked for it each time a share row is bound.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem

internal class ExternalShareListAdapter(
    private val externalShareListViewHolderCreator: ViewHolderCreator<ExternalShareListViewHolder>,
    private val selectionChecker: SelectionChecker<ExternalShareListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only by setList, so it always matches the list that the last dispatched diff
     * describes.
     */
    private var shares = emptyList<ExternalShareListItem>()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            SHARE_VIEW_TYPE -> {
                val shareListViewHolder = viewHolder as ExternalShareListViewHolder
                // Any item that is not a Section gets the share view type, so here it is cast to
                // Resource.
                val item = getItem(position) as ExternalShareListItem.Resource
                // The uncast item is passed, because the checker is typed on
                // ExternalShareListItem.
                val selected = selectionChecker.isSelected(getItem(position))
                val selectionMode = selectionChecker.isInSelectionMode()
                shareListViewHolder.bind(item, selected, selectionMode)
            }
            SECTION_VIEW_TYPE -> {
                (viewHolder as ExternalShareListSectionViewHolder).bind(getItem(position) as ExternalShareListItem.Section)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every partial change rebinds the whole row.
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SHARE_VIEW_TYPE -> {
                externalShareListViewHolderCreator.create(viewGroup)
            }
            SECTION_VIEW_TYPE -> {
                ExternalShareListSectionViewHolder.create(viewGroup)
            }
            else -> {
                // Only the two view types from getItemViewType reach here; any other value throws.
                throw IllegalArgumentException("viewType $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ExternalShareListItem.Section -> SECTION_VIEW_TYPE
            else -> SHARE_VIEW_TYPE
        }
    }

    override fun getItemId(position: Int): Long {
        // Resources are identified by the hash code of their shareHash, and sections by their
        // type's intValue.
        return when (val item = getItem(position)) {
            is ExternalShareListItem.Resource -> item.resource.shareHash.hashCode().toLong()
            is ExternalShareListItem.Section -> item.type.intValue.toLong()
            else -> RecyclerView.NO_ID
        }
    }

    override fun getItemCount(): Int {
        return shares.size
    }

    fun getItem(position: Int): ExternalShareListItem {
        return shares[position]
    }

    fun getPosition(shareHash: String): Int {
        // A linear scan that skips sections and returns the first Resource whose shareHash
        // matches. If none matches it returns NO_POSITION.
        for (index in shares.indices) {
            val item = shares[index]
            if (item is ExternalShareListItem.Resource && shareHash == item.resource.shareHash) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun setList(newShares: List<ExternalShareListItem>) {
        // The diff has to be built before shares is reassigned, because it needs the old list. For
        // example, going from [ACTIVE section, A] to [ACTIVE section, A, B] gives one insertion at
        // position 2.
        val diffResult = DiffUtil.calculateDiff(ExternalShareListItemDiff(shares, newShares))
        // Assigned before dispatching, so getItemCount and binding already see the new list when
        // RecyclerView reacts to the updates.
        shares = newShares
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Sections cannot be selected, so [section, A, B] gives 2.
     */
    fun getSelectableItemCount() = shares.filterIsInstance<ExternalShareListItem.Resource>().size

    fun getResourcesFromShareListItems(): List<ExternalShareListItem.Resource> {
        return shares.filterIsInstance<ExternalShareListItem.Resource>()
    }

    fun isEmpty() = shares.isEmpty()

    companion object {
        private const val SHARE_VIEW_TYPE = 0
        private const val SECTION_VIEW_TYPE = 1
    }
}
