/*
 * Sits between an upstream flow of nullable work infos and a downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.work.WorkInfo

// Forwards only non-null work infos downstream
class WorkInfoNonNullCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<WorkInfo>
) : kotlinx.coroutines.flow.FlowCollector<WorkInfo?> {
    override suspend fun emit(value: WorkInfo?) {
        if (null != value) {
            // Suspends until the downstream collector has handled the value, so the upstream waits
            // on it.
            collector.emit(value)
        }
    }
}
