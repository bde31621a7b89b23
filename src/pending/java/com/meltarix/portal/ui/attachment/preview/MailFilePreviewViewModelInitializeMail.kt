package com.meltarix.portal.ui.attachment.preview

/**
 * Loads the attachments for [inlineCid] via [loadAttachment] if it is not empty, falling back to
 * [loadAttachments], and selects the item whose id matches [initialAttachmentId] (or the first one).
 */
internal suspend fun MailFilePreviewViewModel.initializeMailContent(
    inlineCid: String,
    initialAttachmentId: Long,
) {
    val allAttachments =
        when {
            // An inline cid that yields no result falls back to the full attachment list.
            inlineCid.isNotEmpty() -> loadAttachment(inlineCid) ?: loadAttachments()
            else -> loadAttachments()
        }
    // Ids are compared as strings, so the Long is converted before matching.
    val index = allAttachments.indexOfFirst { it.id == initialAttachmentId.toString() }
    // indexOfFirst gives -1 when nothing matches; coercing to 0 selects the first item.
    previewStateHolder.setItems(allAttachments, index.coerceAtLeast(0))
    _state.value = previewStateHolder.state.value.toScreenState()
}
