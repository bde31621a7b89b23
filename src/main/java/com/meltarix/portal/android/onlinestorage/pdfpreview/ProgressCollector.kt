/*
 * Turns each WorkInfo update into its progress integer and passes that integer downstream.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(private val downstream: FlowCollector<Int>) : FlowCollector<WorkInfo> {

    override suspend fun emit(value: WorkInfo) {
        // If an update has no progress under this key, it is sent on as 0.
        downstream.emit(value.progress.getInt("key_ExternalDownloadWork-progress", 0))
    }
}
