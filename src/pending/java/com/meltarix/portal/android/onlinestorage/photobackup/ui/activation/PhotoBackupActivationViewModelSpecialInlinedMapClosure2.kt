/*
 * Forwards each UI state from the upstream flow, rewriting one case based on the view model's
 * current UI state. That state is read at every emission rather than captured once.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotoBackupActivationViewModelSpecialInlinedMapClosure2(
    private val upstream: Flow<PhotoBackupActivationScreen.State.PhotoBackupUiState>,
    private val model: PhotoBackupActivationViewModel
) : Flow<PhotoBackupActivationScreen.State.PhotoBackupUiState> {
    override suspend fun collect(collector: FlowCollector<PhotoBackupActivationScreen.State.PhotoBackupUiState>) =
        upstream.collect(CompletedToActiveCollector(collector, model))

    private class CompletedToActiveCollector<T>(
        private val collector: FlowCollector<PhotoBackupActivationScreen.State.PhotoBackupUiState>,
        private val model: PhotoBackupActivationViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val state = value as PhotoBackupActivationScreen.State.PhotoBackupUiState
            // Complete is shown as Active while the current UI state is still Disabled
            val newState = if (
                state == PhotoBackupActivationScreen.State.PhotoBackupUiState.Complete &&
                model.photoBackupUiState == PhotoBackupActivationScreen.State.PhotoBackupUiState.Disabled
            ) {
                // For example, upstream emits Complete while photoBackupUiState is Disabled, so
                // Active is emitted; if photoBackupUiState were Active, Complete would pass
                // through.
                PhotoBackupActivationScreen.State.PhotoBackupUiState.Active
            } else {
                // Every other state, and Complete when the view model holds anything but Disabled,
                // is emitted as received.
                state
            }
            collector.emit(newState)
        }
    }
}
