/*
 * Maps each backup state from the upstream flow to a UI state through the view model's toUiState
 * and forwards the result. Nothing is collected upstream until collect is called on this flow.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotoBackupActivationViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<PhotoBackupState>,
    private val model: PhotoBackupActivationViewModel
) : Flow<PhotoBackupActivationScreen.State.PhotoBackupUiState> {
    override suspend fun collect(collector: FlowCollector<PhotoBackupActivationScreen.State.PhotoBackupUiState>) =
        upstream.collect(PhotoBackupUiStateCollector(collector, model))

    private class PhotoBackupUiStateCollector<T>(
        private val collector: FlowCollector<PhotoBackupActivationScreen.State.PhotoBackupUiState>,
        private val model: PhotoBackupActivationViewModel
    ) : FlowCollector<T> {
        // The unchecked cast holds because this private collector is only created around the
        // PhotoBackupState upstream passed to this class.
        override suspend fun emit(value: T) = collector.emit(model.toUiState(value as PhotoBackupState))
    }
}
