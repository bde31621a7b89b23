/*
 * Forwards a photo backup state to the wrapped collector only while an upload is running and at
 * least one photo has finished.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState

import kotlinx.coroutines.flow.FlowCollector

class PhotoBackupUploadFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as PhotoBackupState

        // Other states, and Uploading states with zero finished photos, are dropped.
        if (
            state is PhotoBackupState.Uploading &&
            state.finishedPhotoUploadCount > 0
        ) {
            collector.emit(value)
        }
    }
}
