package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

internal class GetPreviewFileCleanup(
    private val downloadStateFlow: StateFlow<OOVPreviewRepository.DownloadStatus>,
    private val repository: OOVPreviewRepository
) {
    // Waits for the first download status that passes the filter, then clears the preview cache.
    suspend fun run() {
        // first() suspends until one status passes the filter, then cancels collection; a
        // StateFlow never completes, so without a passing status cleanup never runs.
        DownloadStatusFilter(downloadStateFlow).first()
        // Runs only after a passing status, so the cache is not cleared before that.
        repository.cleanupCache()
    }
}
