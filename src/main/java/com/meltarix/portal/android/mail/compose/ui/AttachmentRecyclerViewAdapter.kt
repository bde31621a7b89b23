/*
 * Shows the compose attachments in a RecyclerView through a ListAdapter. DiffUtil matches rows by
 * temporaryUuid and redraws a row when its name, URI paths, content type or size change. Each row
 * inflates compose_attachment_row and receives the accessibility delete callback. Binding works
 * with AttachmentsSwipeHandler, which stores a row's pre-swipe height in the view tag before
 * collapsing it; the adapter restores that height when the row is bound again.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

private val DIFF_CALLBACK =
    object : DiffUtil.ItemCallback<ComposeAttachmentRepresentation>() {

        override fun areItemsTheSame(
            oldItem: ComposeAttachmentRepresentation,
            newItem: ComposeAttachmentRepresentation
        ): Boolean {
            // Identity is the temporary uuid alone, so an item whose size or name changes is
            // updated in place rather than removed and reinserted.
            return oldItem.temporaryUuid == newItem.temporaryUuid
        }

        override fun areContentsTheSame(
            oldItem: ComposeAttachmentRepresentation,
            newItem: ComposeAttachmentRepresentation
        ): Boolean {
            // Only the path parts of the two URIs are compared, so URIs that differ elsewhere but
            // share a path count as unchanged.
            return oldItem.name == newItem.name &&
                oldItem.localUri.path == newItem.localUri.path &&
                oldItem.contentType == newItem.contentType &&
                oldItem.size == newItem.size &&
                oldItem.thumbnailUri.path == newItem.thumbnailUri.path
        }
    }

class AttachmentRecyclerViewAdapter(
    private val onA11yAttachmentDeleteActionClicked: (String) -> Unit = {}
) : ListAdapter<ComposeAttachmentRepresentation, ComposeAttachmentViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeAttachmentViewHolder {
        return ComposeAttachmentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.compose_attachment_row, parent, false),
            onA11yAttachmentDeleteActionClicked
        )
    }

    override fun onBindViewHolder(holder: ComposeAttachmentViewHolder, position: Int) {
        // Restore the height of a recycled row that was collapsed by a swipe
        (holder.itemView.tag as? Int)?.takeIf { it > 0 }?.let {
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                height = it
            }
            // The tag is reset to 0 so the restore runs once per collapse. For example, a 180px
            // row swiped to height 0 carries tag 180; on rebind it gets height 180 back and tag 0.
            // A zero or non-Int tag skips the restore.
            holder.itemView.tag = 0
        }
        holder.bind(getItem(position))
    }
}
