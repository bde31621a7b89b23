/*
 * Presents a Unit flow as a ShowSnackbar event flow. Each collection collects the source anew and
 * passes every item through SnackbarEventCollector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarEventFlow(
    private val source: Flow<Unit>
) : Flow<BackupDialogInterface.Event.ShowSnackbar> {

    override suspend fun collect(collector: FlowCollector<BackupDialogInterface.Event.ShowSnackbar>) {
        source.collect(SnackbarEventCollector(collector))
    }
}
