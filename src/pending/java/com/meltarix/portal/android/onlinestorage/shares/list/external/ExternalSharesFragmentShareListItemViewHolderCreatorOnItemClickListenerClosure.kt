/*
 * Handles taps on external share list rows: a selectable row toggles its resource in the
 * fragment's selection tracker, and a non-selectable row opens the share screen only when nothing
 * is selected.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder
import com.meltarix.portal.android.onlinestorage.shares.list.external.selection.ExternalShareListSelectionTracker

class ExternalSharesFragmentShareListItemViewHolderCreatorOnItemClickListenerClosure internal constructor(
    private val fragment: ExternalSharesFragment,
    private val creator: ExternalSharesFragment.ShareListItemViewHolderCreator
) : ExternalShareListViewHolder.OnItemClickListener {
    override fun onItemClicked(
        position: Int,
        resource: ExternalShareListItem.Resource,
        isSelectable: Boolean
    ) {
        val selectionTracker: ExternalShareListSelectionTracker = fragment.selectionTracker
        if (isSelectable) {
            selectionTracker.toggleSelection(resource)
        } else if (!selectionTracker.hasSelection()) {
            // The creator's context starts the activity with the share's owner name and hash.
            ExternalShareActivity.start(creator.context, resource.resource.ownerName, resource.resource.shareHash)
        }
    }
}
