/*
 * Re-emits upstream PhotoBackupState values through PhotoBackupUploadsCollector, so collectors see
 * only Uploading states with at least one finished upload.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoBackupUploadsFilter(
    private val upstream: Flow<PhotoBackupState>
) : Flow<PhotoBackupState> {

    override suspend fun collect(collector: FlowCollector<PhotoBackupState>) {
        // Each collect starts a new upstream collection with a fresh wrapper.
        upstream.collect(PhotoBackupUploadsCollector(collector))
    }
}
