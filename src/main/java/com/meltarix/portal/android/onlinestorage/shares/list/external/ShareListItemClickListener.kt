package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder

/**
 * An implementation of [ExternalShareListViewHolder.OnItemClickListener] which handles item clicks. If the clicked
 * item is selectable its selection is toggled. If not, and nothing is selected, it opens the external share in the
 * corresponding activity.
 */
class ShareListItemClickListener(
    private val fragment: ExternalSharesFragment,
    private val creator: ExternalSharesFragment.ShareListItemViewHolderCreator,
) : ExternalShareListViewHolder.OnItemClickListener {

    override fun onItemClicked(position: Int, resource: ExternalShareListItem.Resource, isSelectable: Boolean) {
        // A selectable item only toggles selection and never opens the share.
        if (isSelectable) {
            fragment.selectionTracker.toggleSelection(resource)
        } else if (!fragment.selectionTracker.hasSelection()) {
            // The share is identified by owner name and share hash together.
            ExternalShareActivity.start(
                creator.context,
                resource.resource.ownerName,
                resource.resource.shareHash
            )
        }
    }
}
