/*
 * Immutable value holding an album's id, name, nullable type and thumbnail URL, child count and
 * nullable expiration.
 */
package com.meltarix.portal.android.onlinestorage.album.repository.model

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType

data class Album(
    val id: String,
    val name: String,
    val type: AlbumType?,
    val thumbnailUrl: String?,
    val childrenCount: Int,
    val expirationMillis: Long?,
)
