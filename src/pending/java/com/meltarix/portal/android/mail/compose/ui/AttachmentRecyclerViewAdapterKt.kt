/*
 * Tells DiffUtil how to compare attachment lists: an item's identity follows its temporaryUuid,
 * and an item counts as changed only when one of the compared fields differs.
 */
package com.meltarix.portal.android.mail.compose.ui

import androidx.recyclerview.widget.DiffUtil
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation

internal val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ComposeAttachmentRepresentation>() {
    override fun areItemsTheSame(
        oldItem: ComposeAttachmentRepresentation,
        newItem: ComposeAttachmentRepresentation
    ): Boolean {
        return oldItem.temporaryUuid == newItem.temporaryUuid
    }

    override fun areContentsTheSame(
        oldItem: ComposeAttachmentRepresentation,
        newItem: ComposeAttachmentRepresentation
    ): Boolean {
        // Only the path parts of the URIs are compared, so URIs that differ only in scheme or
        // authority count as unchanged.
        return oldItem.name == newItem.name &&
            oldItem.localUri.path == newItem.localUri.path &&
            oldItem.contentType == newItem.contentType &&
            oldItem.size == newItem.size &&
            oldItem.thumbnailUri.path == newItem.thumbnailUri.path
    }
}
