/*
 * Supplies a placeholder header item, a diff callback and header position constants for an
 * attachment list.
 */
@file:JvmName("AttachmentRecyclerViewAdapterKt")

package com.meltarix.portal.ui.attachment.bottomview

import androidx.recyclerview.widget.DiffUtil

/**
 * Placeholder item for the header row: every id and the size are -1, and both strings are empty.
 */
internal val headerListItem =
    AttachmentListItemRepresentation(
        attachmentId = -1L,
        accountId = -1L,
        mailId = -1L,
        fileName = "",
        fileSize = -1L,
        contentType = "",
        attachmentUri = null,
        temporaryUri = null,
        localPathUri = null,
        saveToFileIconState = SaveToFileIconState.NORMAL
    )

internal val DIFF_CALLBACK = object :
    DiffUtil.ItemCallback<AttachmentListItemRepresentation>() {
    override fun areItemsTheSame(
        oldItem: AttachmentListItemRepresentation,
        newItem: AttachmentListItemRepresentation
    ): Boolean {
        // Identity rests on attachmentId alone, so two items with equal ids count as the same row.
        return oldItem.attachmentId == newItem.attachmentId
    }

    override fun areContentsTheSame(
        oldItem: AttachmentListItemRepresentation,
        newItem: AttachmentListItemRepresentation
    ): Boolean {
        // If only accountId, mailId, temporaryUri or localPathUri differ, the contents still count
        // as equal.
        return oldItem.fileName == newItem.fileName &&
            oldItem.fileSize == newItem.fileSize &&
            oldItem.contentType == newItem.contentType &&
            oldItem.attachmentUri == newItem.attachmentUri &&
            oldItem.saveToFileIconState == newItem.saveToFileIconState
    }
}

/**
 * Position of the single header slot; subtracting NUMBER_OF_HEADERS from a later position, such as
 * 3, gives 2.
 */
internal const val HEADER_ITEM_POSITION = 0
internal const val NUMBER_OF_HEADERS = 1
