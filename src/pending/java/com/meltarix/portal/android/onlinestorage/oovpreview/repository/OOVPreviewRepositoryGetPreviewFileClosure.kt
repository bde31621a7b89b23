/*
 * Acts as a suspend function of a CoroutineScope that waits on the download state for a terminal
 * status and then asks the repository to clean its cache.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

internal class OOVPreviewRepositoryGetPreviewFileClosure(
    private val downloadStateFlow: StateFlow<DownloadStatus>,
    private val repository: OOVPreviewRepository
) : suspend (CoroutineScope) -> Unit {

    // Waits until the download has succeeded or failed, then cleans up the cache.
    override suspend fun invoke(scope: CoroutineScope) {
        // A StateFlow never completes, so this suspends until a Success or Error is current,
        // returns at once if one already is, and then stops collecting.
        DownloadStatusFilterFlow(downloadStateFlow).first()
        repository.cleanupCache()
    }
}
