/*
 * Collector that writes each received UI state into the view model's _state, so only the latest
 * state is kept.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.flow.FlowCollector

internal class BackupDialogViewModelClosure1x2(
    private val viewModel: BackupDialogViewModel
) : FlowCollector<BackupDialogInterface.UiState> {

    override suspend fun emit(value: BackupDialogInterface.UiState) {
        viewModel._state.value = value
    }
}
