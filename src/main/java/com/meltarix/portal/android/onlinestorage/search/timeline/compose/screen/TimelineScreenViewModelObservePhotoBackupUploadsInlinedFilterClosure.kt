/*
 * Exposes a photo backup state flow that runs its source through PhotoBackupUploadFilterCollector
 * on each collect, so collectors get only Uploading states with at least one finished photo.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineScreenViewModelObservePhotoBackupUploadsInlinedFilterClosure(
    private val source: Flow<PhotoBackupState>,
) : Flow<PhotoBackupState> {

    override suspend fun collect(collector: FlowCollector<PhotoBackupState>) {
        // Errors thrown by the source propagate to the caller of collect.
        source.collect(PhotoBackupUploadFilterCollector(collector))
    }
}
