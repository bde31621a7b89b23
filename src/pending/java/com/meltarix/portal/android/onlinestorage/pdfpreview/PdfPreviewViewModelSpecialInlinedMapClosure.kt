/*
 * Maps a flow of nullable work infos to integers by passing each upstream value to a
 * ProgressCollector wrapping the downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PdfPreviewViewModelSpecialInlinedMapClosure(
    private val upstream: Flow<WorkInfo?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ProgressCollector(collector))
    }
}
