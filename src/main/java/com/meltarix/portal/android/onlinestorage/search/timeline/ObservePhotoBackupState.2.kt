package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun observePhotoBackupState(uploads: Flow<PhotoBackupState>, model: TimelineViewModel) {
    // Suspends until the first value arrives; the data source is never invalidated if the flow
    // completes empty.
    uploads.first()
    model.timelineDataSource.invalidateSoft()
}
