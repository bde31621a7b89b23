/*
 * Wraps a downstream collector and forwards only Uploading states with a finished upload count
 * above zero; every other state is dropped silently.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoBackupUploadsCollector(
    private val collector: FlowCollector<PhotoBackupState>
) : FlowCollector<PhotoBackupState> {

    @Suppress("UseIfInsteadOfWhen")
    override suspend fun emit(value: PhotoBackupState) {
        when {
            // An Uploading value with count 0 is dropped, while count 3 is passed on unchanged.
            value is PhotoBackupState.Uploading && value.finishedPhotoUploadCount > 0 ->
                collector.emit(value)
        }
    }
}
