/*
 * Writes each emitted UI state straight into the view model's _state, replacing its previous
 * value.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.flow.FlowCollector

internal class BackupDialogStateCollector(
    private val viewModel: BackupDialogViewModel
) : FlowCollector<BackupDialogInterface.UiState> {

    override suspend fun emit(value: BackupDialogInterface.UiState) {
        viewModel._state.value = value
    }
}
