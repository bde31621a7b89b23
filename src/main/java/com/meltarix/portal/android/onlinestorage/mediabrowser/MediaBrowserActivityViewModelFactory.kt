/*
 * Creates MediaBrowserViewModel from dependencies that the given MediaBrowserActivity holds as
 * properties.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MediaBrowserActivityViewModelFactory(
    private val activity: MediaBrowserActivity
) : ViewModelProvider.Factory {
    /**
     * Whatever modelClass asks for, a MediaBrowserViewModel is returned, built from the activity's
     * properties as they stand at the moment create runs.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MediaBrowserViewModel(
            activity.downloadUrlRepository,
            activity.resourceRepository,
            activity.timelineAlteredEventBus,
            activity.oovPreviewCommunicator,
            activity.onlineStorageAccountManager,
            activity.hostApi,
            activity.ioDispatcher
        ) as T
    }
}
