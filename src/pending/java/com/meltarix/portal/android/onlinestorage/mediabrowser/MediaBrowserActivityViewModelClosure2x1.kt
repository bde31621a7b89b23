/*
 * Supplies a ViewModelProvider with a MediaBrowserViewModel whose dependencies all come from the
 * given activity.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MediaBrowserActivityViewModelClosure2x1 internal constructor(activity: MediaBrowserActivity) : ViewModelProvider.Factory {

    /**
     * Keeping the activity means its dependencies are read when create runs, not when the factory
     * is built.
     */
    private val mediaBrowserActivity: MediaBrowserActivity = activity

    /**
     * modelClass is not consulted: every call builds a new MediaBrowserViewModel and casts it to
     * T, so this factory serves only requests for that type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MediaBrowserViewModel(
        downloadUrlRepository = mediaBrowserActivity.downloadUrlRepository,
        resourceRepository = mediaBrowserActivity.resourceRepository,
        timelineAlteredEventBus = mediaBrowserActivity.timelineAlteredEventBus,
        oovPreviewCommunicator = mediaBrowserActivity.oovPreviewCommunicator,
        onlineStorageAccountManager = mediaBrowserActivity.onlineStorageAccountManager,
        developerPreferences = mediaBrowserActivity.developerPreferences,
        hostApi = mediaBrowserActivity.hostApi,
        ioDispatcher = mediaBrowserActivity.ioDispatcher
    ) as T
}
