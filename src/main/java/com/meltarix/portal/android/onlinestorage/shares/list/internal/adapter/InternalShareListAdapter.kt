/*
 * Shows the internal shares list in a RecyclerView, mixing resource rows with section headers. The
 * list lives in one field that setList replaces, using InternalShareListItemDiff to send only the
 * changed positions. Each position's view type comes from whether its item is a Section, and both
 * creation and binding branch on that type. Resource rows are built through the injected
 * ViewHolderCreator and bound with their selection state from the SelectionChecker and a feature
 * flag that the owner sets separately.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder
import com.meltarix.portal.android.onlinestorage.adapter.OnRecycleListener
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem

internal class InternalShareListAdapter(
    private val listGlideRequestBuilderProvider: ListGlideRequestBuilderProvider,
    private val shareListViewHolderCreator: ViewHolderCreator<AbstractResourceViewHolder>,
    private val shareListSelectionChecker: SelectionChecker<InternalShareListItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var shares: List<InternalShareListItem> = ArrayList()
    /**
     * Read only during binding; changing it does not notify the adapter, so rows already on screen
     * keep the old value until they are bound again.
     */
    private var isSharingExperience2026Enabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_SHARE -> shareListViewHolderCreator
                .create(parent, listGlideRequestBuilderProvider)
            VIEW_TYPE_SECTION -> InternalShareListSectionViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_SHARE -> {
                // The creator must return an InternalShareListViewHolder for shares, otherwise
                // this cast throws.
                val shareListViewHolder = holder as InternalShareListViewHolder
                shareListViewHolder.bind(
                    (getItem(position) as InternalShareListItem.Resource).resource,
                    shareListSelectionChecker.isSelected(getItem(position)),
                    shareListSelectionChecker.isInSelectionMode(),
                    isSharingExperience2026Enabled
                )
            }

            VIEW_TYPE_SECTION -> {
                val sectionViewHolder = holder as InternalShareListSectionViewHolder
                sectionViewHolder.bind(getItem(position) as InternalShareListItem.Section)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // Payloads are ignored, so partial updates from DiffUtil still rebind the whole row.
        onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Holders that implement OnRecycleListener are handed the shared Glide provider when their
        // view is recycled, before the base class handles it.
        if (holder is OnRecycleListener) {
            (holder as OnRecycleListener).onRecycle(listGlideRequestBuilderProvider)
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount() = shares.size

    override fun getItemViewType(position: Int): Int {
        if (getItem(position) is InternalShareListItem.Section) {
            return VIEW_TYPE_SECTION
        }
        return VIEW_TYPE_SHARE
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)

        // Sections use their type's intValue and resources the hash of their resourceId; an item
        // of any other kind gets NO_ID.
        val id: Int? = when (item) {
            is InternalShareListItem.Section -> item.type.intValue
            is InternalShareListItem.Resource -> item.resource.resourceId.hashCode()
            else -> null
        }

        return id?.toLong() ?: RecyclerView.NO_ID
    }

    fun getItem(position: Int) = shares[position]

    fun getItems() = shares

    /**
     * Only Resource items can be selected, so section headers are left out of the count; a list
     * with two sections and five shares gives 5.
     */
    fun getSelectableItemCount() = shares.filterIsInstance<InternalShareListItem.Resource>().size

    fun setList(newShares: List<InternalShareListItem>) {
        // The diff is computed against the current list before the field is swapped and dispatched
        // afterwards, so the adapter already reports the new size when the updates arrive.
        val diffResult = DiffUtil.calculateDiff(InternalShareListItemDiff(shares, newShares))
        shares = newShares
        diffResult.dispatchUpdatesTo(this)
    }

    fun setSharingExperience2026Enabled(isSharingExperience2026Enabled: Boolean) {
        this.isSharingExperience2026Enabled = isSharingExperience2026Enabled
    }

    fun isEmpty() = shares.isEmpty()

    fun getResourcesFromShareListItems(): List<Resource> {
        return getItems()
            .filterIsInstance<InternalShareListItem.Resource>()
            .map { it.resource }
    }

    fun getPosition(resourceId: String): Int {
        // Returns -1 when no resource has that id; section items never match.
        return shares.indexOfFirst {
            it is InternalShareListItem.Resource && resourceId == it.resource.resourceId
        }
    }

    companion object {
        private const val VIEW_TYPE_SHARE = 0
        private const val VIEW_TYPE_SECTION = 1
    }
}
