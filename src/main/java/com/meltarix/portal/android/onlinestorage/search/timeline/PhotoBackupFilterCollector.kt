/*
 * Forwards to the wrapped collector only upload-in-progress backup states, dropping every other
 * state without emitting anything.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.FlowCollector

class PhotoBackupFilterCollector(
    private val collector: FlowCollector<PhotoBackupState>
) : FlowCollector<PhotoBackupState> {
    override suspend fun emit(value: PhotoBackupState) {
        // An Uploading state with zero finished photos is dropped too, so a zero count never
        // reaches downstream.
        if (value is PhotoBackupState.Uploading && value.finishedPhotoUploadCount > 0) {
            collector.emit(value)
        }
    }
}
