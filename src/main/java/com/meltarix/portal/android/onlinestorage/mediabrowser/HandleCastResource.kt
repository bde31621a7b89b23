/*
 * Hands a resource to the view model for casting: video and audio first get a download URI in a
 * coroutine launched on this scope, and every other type is published at once.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.handleCastResource(model: MediaBrowserViewModel, item: Resource) {
    if (MimeUtils.isVideo(item.mimeType) || MimeUtils.isAudio(item.mimeType)) {
        // Cancelling the earlier lookup stops it from publishing over the newest selection.
        model.uriLoadingJob?.cancel()
        model.uriLoadingJob = launch {
            when (val result = model.downloadUriForResource(item)) {
                is Result.Success -> {
                    item.downloadUri = result.data.toString()
                    model.castResource.value = item
                }
                is Result.Error -> {
                    // On failure castResource keeps its previous value, and only the error is
                    // reported.
                    model.exception.value = result.error
                }
            }
        }
    } else {
        model.castResource.value = item
    }
}
