/*
 * filterWorkInfo wraps a WorkInfo flow so that each collection sends its elements through
 * WorkInfoFilterCollector. Every new collector collects the upstream flow again.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class WorkInfoFilterFlow(
    private val upstream: Flow<WorkInfo>
) : Flow<WorkInfo> {

    override suspend fun collect(collector: FlowCollector<WorkInfo>) {
        upstream.collect(WorkInfoFilterCollector(collector))
    }
}

internal fun Flow<WorkInfo>.filterWorkInfo(): Flow<WorkInfo> = WorkInfoFilterFlow(this)
