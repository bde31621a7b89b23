/*
 * Turns a flow of nullable work infos into a non-null flow by wrapping each downstream collector
 * so null values never reach it.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PdfPreviewViewModelSpecialInlinedFilterClosure(
    private val upstream: Flow<WorkInfo?>
) : Flow<WorkInfo> {
    override suspend fun collect(collector: FlowCollector<WorkInfo>) {
        upstream.collect(WorkInfoNonNullCollector(collector))
    }
}
