/*
 * Acts as a suspend CoroutineScope block; the scope argument is ignored. The work is one wait
 * followed by one soft invalidation of the view model's timeline data source.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Waits for the first upload state and then refreshes the timeline data.
internal class TimelineViewModelObservePhotoBackupStateClosure(
    private val uploads: Flow<PhotoBackupState>,
    private val viewModel: TimelineViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() stops collecting after one value. If the flow completes empty, it throws and the
        // refresh never runs.
        uploads.first()
        viewModel.timelineDataSource.invalidateSoft()
    }
}
