/*
 * Builds a ViewModelProvider.Factory bound to one album id, which constructs StoryViewModel with
 * the shared repository and analytics helper. Each call returns a new factory that captures the
 * given id.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository

class StoryViewModelFactory(
    private val albumRepository: AlbumRepository,
    private val analyticsHelper: StoryAnalyticsHelper,
) {
    fun create(albumId: String): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts only StoryViewModel or one of its supertypes, so the unchecked cast holds;
            // any other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(StoryViewModel::class.java)) {
                return StoryViewModel(
                    albumId = albumId,
                    albumRepository = albumRepository,
                    analyticsHelper = analyticsHelper,
                ) as T
            }
            throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from StoryViewModel")
        }
    }
}
