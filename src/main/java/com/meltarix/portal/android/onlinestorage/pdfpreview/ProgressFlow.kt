/*
 * mapWorkInfo wraps a WorkInfo flow so that every collector gets progress integers through
 * ProgressCollector. The wrapper stays cold until collected.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProgressFlow(private val upstream: Flow<WorkInfo>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ProgressCollector(collector))
    }
}

internal fun Flow<WorkInfo>.mapWorkInfo(): Flow<Int> = ProgressFlow(this)
