/*
 * Suspends until the uploads flow emits its first value, then soft-invalidates the timeline data
 * source.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun invalidateAfterFirstUpload(
    uploads: Flow<PhotoBackupState>,
    model: TimelineScreenViewModel
) {
    // first() stops collecting after one value and throws if the flow completes empty, which skips
    // the invalidation.
    uploads.first()
    model.timelineDataSource.invalidateSoft()
}
