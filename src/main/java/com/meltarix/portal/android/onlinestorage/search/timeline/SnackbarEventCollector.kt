/*
 * Turns every Unit from upstream into one ShowSnackbar event sent to the wrapped collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarEventCollector(
    private val collector: FlowCollector<BackupDialogInterface.Event.ShowSnackbar>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(BackupDialogInterface.Event.ShowSnackbar)
    }
}
