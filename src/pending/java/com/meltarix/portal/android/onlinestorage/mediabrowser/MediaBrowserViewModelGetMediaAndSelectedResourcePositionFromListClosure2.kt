/*
 * Keeps the resources the browser can show (media, PDF, or a name the preview repository supports)
 * and finds where the selected resource falls in that kept list. The selected resource is matched
 * by resourceId.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import kotlinx.coroutines.CoroutineScope

internal class MediaBrowserViewModelGetMediaAndSelectedResourcePositionFromListClosure2(
    private val resources: List<ResourceBasic>,
    private val selectedResource: ResourceBasic,
    private val viewModel: MediaBrowserViewModel,
) : suspend (CoroutineScope) -> ResourcesWithSelectedPosition {

    override suspend fun invoke(scope: CoroutineScope): ResourcesWithSelectedPosition {
        var selectedPosition = 0
        val filteredResources = mutableListOf<ResourceBasic>()

        resources.forEach { resource ->
            // Position is counted among the resources kept so far
            if (resource.resourceId == selectedResource.resourceId) {
                // The size is read before the resource may be added, so it is the index the
                // resource gets if kept. For example, with [unsupported, video, selected PDF] the
                // kept list is [video, PDF] and the position is 1. With no match the position
                // stays 0, and with duplicate ids the last match wins.
                selectedPosition = filteredResources.size
            }

            if (resource.isMedia || resource.isPdf || viewModel.oovPreviewRepository.isPreviewSupported(resource.name)) {
                filteredResources.add(resource)
            }
        }

        return ResourcesWithSelectedPosition(filteredResources, selectedPosition)
    }
}
