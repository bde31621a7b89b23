/*
 * Returns the first album in a list whose id equals the given resource id, or null if none
 * matches.
 */
package com.meltarix.portal.android.onlinestorage.album.repository

import com.meltarix.portal.android.onlinestorage.album.repository.model.Album

internal class FindAlbumById(
    private val resourceId: String
) : suspend (List<Album>) -> Album? {

    override suspend operator fun invoke(list: List<Album>): Album? {
        return list.find { it.id == resourceId }
    }
}
