/*
 * Builds the list the media browser can page through: media, PDFs and names the preview repository
 * supports, plus the selected resource's index within it.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic

internal fun MediaBrowserViewModel.mediaAndSelectedPositionFromList(
    resources: List<ResourceBasic>,
    selectedResource: ResourceBasic
): ResourcesWithSelectedPosition {
    // Stays 0 if no resource matches the selected id.
    var selectedPos: Int = 0
    val list = resources.fold(
        mutableListOf<ResourceBasic>(),
        { acc, item: ResourceBasic ->
            // Position is taken within the filtered list, not the original one
            if (item.resourceId == selectedResource.resourceId) {
                // Recorded before filtering, so an unsupported selected item yields the index of
                // the next kept item. For example, with [doc, video] and doc selected, it yields
                // 0, which points at video.
                selectedPos = acc.size
            }
            if (item.isMedia || item.isPdf || oovPreviewRepository.isPreviewSupported(item.name)) {
                acc.add(item)
            }
            acc
        }
    )

    return ResourcesWithSelectedPosition(list, selectedPos)
}
