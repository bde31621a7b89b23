/*
 * Two suspending helpers: one refreshes the timeline's first item as backup states arrive, the
 * other waits for one backup state and then softly invalidates the view model's data source.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.flow.distinctUntilChangedBy
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Refreshes the first list item only when the kind of backup state changes.
suspend fun observePhotoBackupState(fragment: TimelineFragment) {
    fragment.photoBackupRepository.state
        .distinctUntilChangedBy { it::class }
        .collect(PhotoBackupStateCollector(fragment))
}

suspend fun observePhotoBackupState(uploads: Flow<PhotoBackupState>, model: TimelineViewModel) {
    // Suspends until the first emission; if the flow completes empty, first() throws and
    // invalidateSoft is never called.
    uploads.first()
    model.timelineDataSource.invalidateSoft()
}
