/*
 * Filters a backup-state flow lazily: nothing runs until collect, which routes the upstream
 * through PhotoBackupFilterCollector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotoBackupFilterFlow(
    private val flow: Flow<PhotoBackupState>
) : Flow<PhotoBackupState> {
    override suspend fun collect(collector: FlowCollector<PhotoBackupState>) {
        // Each collection gets its own wrapper, so no state is shared between collectors.
        flow.collect(PhotoBackupFilterCollector(collector))
    }
}
