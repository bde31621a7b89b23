/*
 * Filters backup states before they reach the wrapped collector: only Uploading states get
 * through, and only once a photo has finished.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

import kotlinx.coroutines.flow.FlowCollector

class UploadFilterCollector(
    private val collector: FlowCollector<PhotoBackupState>
) : FlowCollector<PhotoBackupState> {

    override suspend fun emit(value: PhotoBackupState) {
        when (value) {
            is PhotoBackupState.Uploading -> {
                // A count of 0, such as an upload that has just started, is dropped. Counts of 1
                // or more pass through unchanged, repeated values included.
                if (value.finishedPhotoUploadCount > 0) {
                    collector.emit(value)
                }
            }
            else -> Unit
        }
    }
}
