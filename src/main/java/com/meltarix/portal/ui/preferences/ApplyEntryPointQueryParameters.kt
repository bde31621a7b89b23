package com.meltarix.portal.ui.preferences

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameter

/**
 * Applies entry point query parameters and triggers a data request refresh.
 *
 * @param onSetQueryParameters Callback to apply the query parameters.
 * @param parameters The current list of entry point query parameters to apply.
 * @param onApplyAndRequest Callback to initiate the data request refresh.
 */
fun applyEntryPointQueryParameters(
    onSetQueryParameters: (List<EntryPointQueryParameter>) -> Unit,
    parameters: SnapshotStateList<EntryPointQueryParameter>,
    onApplyAndRequest: () -> Unit,
) {
    // First, apply the query parameters
    onSetQueryParameters(parameters.toList())

    // Then, initiate the data request refresh
    onApplyAndRequest()
}
