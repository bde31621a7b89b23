/*
 * Works out what the view model should cast for one resource. Anything that is neither video nor
 * audio goes straight to castResource. Audio and video first need a download URI, which is fetched
 * in a job launched on the given scope; on success the URI is stored on the resource before it is
 * published, and on failure the error goes to exception instead.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.net.Uri
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MediaBrowserViewModelCastResourceClosure2(
    private val resource: Resource,
    private val viewModel: MediaBrowserViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!MimeUtils.isVideo(resource.mimeType) && !MimeUtils.isAudio(resource.mimeType)) {
            viewModel.castResource.value = resource
        } else {
            // Audio and video need a download URI before they can be cast
            viewModel.uriLoadingJob?.cancel()
            // The job is kept on the view model so the next call can cancel it.
            viewModel.uriLoadingJob = scope.launch {
                val downloadUri = viewModel.downloadUriForResource(resource)
                if (downloadUri is Result.Success) {
                    // Observers of castResource read the URI from this same resource object, so it
                    // must be set before publishing.
                    resource.downloadUri = downloadUri.data.toString()
                    viewModel.castResource.value = resource
                } else {
                    // On failure castResource is left unchanged and only exception is updated.
                    viewModel.exception.value = (downloadUri as Result.Error<Uri, Exception>).error
                }
            }
        }
    }
}
