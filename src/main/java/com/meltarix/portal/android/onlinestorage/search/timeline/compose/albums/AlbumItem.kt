/*
 * Immutable album entry with id, title, optional thumbnail URL and count.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums

/**
 * Data class equality and hashing compare all four fields.
 */
data class AlbumItem(
    val id: String,
    val title: String,
    val thumbnailUrl: String?,
    val count: Int,
)
