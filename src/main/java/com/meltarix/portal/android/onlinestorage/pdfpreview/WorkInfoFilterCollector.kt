/*
 * Passes each non-null WorkInfo to the wrapped collector and quietly drops nulls, so downstream
 * never receives null.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.FlowCollector

internal class WorkInfoFilterCollector(private val downstream: FlowCollector<WorkInfo>) : FlowCollector<WorkInfo?> {

    override suspend fun emit(value: WorkInfo?) {
        if (value != null)
            downstream.emit(value)
    }
}
