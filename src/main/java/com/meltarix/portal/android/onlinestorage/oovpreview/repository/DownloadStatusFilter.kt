/*
 * Wraps a download status flow so that every upstream value goes to a
 * DownloadStatusFilterCollector built around the caller's collector.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadStatusFilter(
    private val upstream: Flow<OOVPreviewRepository.DownloadStatus>
) : Flow<OOVPreviewRepository.DownloadStatus> {

    override suspend fun collect(collector: FlowCollector<OOVPreviewRepository.DownloadStatus>) {
        // A new wrapper is made on each collect call, and upstream runs again each time.
        upstream.collect(DownloadStatusFilterCollector<OOVPreviewRepository.DownloadStatus>(collector))
    }
}
