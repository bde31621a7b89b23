package com.meltarix.portal.android.unifiedpreview.model

/**
 * Immutable item; content defaults to NotLoaded, so new items start unloaded until content is
 * explicitly assigned.
 */
data class PreviewItem(
    /** Unique identifier for this item */
    val id: String,
    /** Display title of the item */
    val title: String,
    /** MIME type of the content */
    val mimeType: String,
    /** Optional description */
    val description: String? = null,
    /** Loading and readiness state of the content */
    val content: PreviewContent = PreviewContent.NotLoaded,
)
