/*
 * Wraps an upstream DownloadStatus flow so that collecting it yields only Success and Error
 * values.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository.DownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStatusFilterFlow(private val upstream: Flow<DownloadStatus>) : Flow<DownloadStatus> {

    override suspend fun collect(collector: FlowCollector<DownloadStatus>) {
        // Each collect call starts a fresh upstream collection through a new filtering collector.
        upstream.collect(DownloadStatusFilterCollector<DownloadStatus>(collector))
    }
}
