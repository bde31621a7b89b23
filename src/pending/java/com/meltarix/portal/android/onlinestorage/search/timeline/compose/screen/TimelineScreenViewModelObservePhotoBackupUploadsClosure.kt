/*
 * Suspending block that waits for the upload state flow to emit once, then softly invalidates the
 * view model's timeline data source.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class TimelineScreenViewModelObservePhotoBackupUploadsClosure(
    private val uploads: Flow<PhotoBackupState>,
    private val viewModel: TimelineScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for the first upload state before reloading the timeline
        uploads.first()

        // If uploads completes without emitting, first() throws NoSuchElementException and this
        // invalidation never runs.
        viewModel.timelineDataSource.invalidateSoft()
    }
}
