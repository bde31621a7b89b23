/*
 * Passes only Success and Error download statuses on to the wrapped collector;
 * DownloadStatusFilterFlow puts one around each downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository.DownloadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector performing filtering of a collected data for [DownloadStatusFilterFlow].
 */
internal class DownloadStatusFilterCollector<T>(
    private val collector: FlowCollector<DownloadStatus>
) : FlowCollector<DownloadStatus> {
    override suspend fun emit(value: DownloadStatus) {
        // Every other status is dropped, so downstream sees nothing until a terminal result
        // arrives.
        when(value) {
            is DownloadStatus.Success, is DownloadStatus.Error -> collector.emit(value)
            else -> {
                // Unwanted value
            }
        }
    }
}
