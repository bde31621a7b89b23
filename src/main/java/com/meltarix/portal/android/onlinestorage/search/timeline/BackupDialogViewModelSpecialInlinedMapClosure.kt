/*
 * Turns a flow of Unit into a flow of snackbar events. Collecting it collects the source and
 * passes each Unit to a SnackbarEventCollector that wraps the downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupDialogViewModelSpecialInlinedMapClosure(
    private val source: Flow<Unit>
) : Flow<BackupDialogInterface.Event.ShowSnackbar> {
    override suspend fun collect(collector: FlowCollector<BackupDialogInterface.Event.ShowSnackbar>) {
        // The source is collected again on each collect call.
        source.collect(SnackbarEventCollector(collector))
    }
}
