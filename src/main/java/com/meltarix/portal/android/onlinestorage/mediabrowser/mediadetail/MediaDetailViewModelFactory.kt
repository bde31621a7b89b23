/*
 * Builds the media detail view model from a repository, an exif manager and two event buses, and
 * adds the constant 500L as its last argument.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus

class MediaDetailViewModelFactory(private val resourceRepository: ResourceRepository,
                                  private val exifDataManager: ExifDataManager,
                                  private val resourceNameDialogEventBus: ResourceNameDialogEventBus,
                                  private val timelineAlteredEventBus: TimelineAlteredEventBus) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, and each call returns a new MediaDetailViewModel, so callers
     * must ask only for that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast cannot be checked at runtime because T is erased.
        @Suppress("UNCHECKED_CAST")
        return MediaDetailViewModel(
            resourceNameDialogEventBus,
            exifDataManager,
            resourceRepository,
            timelineAlteredEventBus,
            500L
        ) as T
    }
}
