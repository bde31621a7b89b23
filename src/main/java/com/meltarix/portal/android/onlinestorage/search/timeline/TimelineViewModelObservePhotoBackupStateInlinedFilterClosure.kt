/*
 * Wraps a backup-state flow so that each collector is passed through UploadFilterCollector, which
 * forwards only upload progress with finished photos.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineViewModelObservePhotoBackupStateInlinedFilterClosure(
    private val upstream: Flow<PhotoBackupState>
) : Flow<PhotoBackupState> {
    /**
     * Nothing is subscribed until collect is called, and each call starts a new upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<PhotoBackupState>) =
        upstream.collect(UploadFilterCollector(collector))
}
