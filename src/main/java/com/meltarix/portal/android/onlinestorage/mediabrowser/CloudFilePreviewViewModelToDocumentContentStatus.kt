/*
 * Suspending predicate that tells whether a preview download has finished, returning true for
 * Success or Error and false for every other DownloadStatus.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository.DownloadStatus

@Suppress("Class Naming")
private class CloudFilePreviewViewModelToDocumentContentStatus : suspend (DownloadStatus) -> Boolean {
    override suspend fun invoke(downloadStatus: DownloadStatus): Boolean =
        downloadStatus is DownloadStatus.Success || downloadStatus is DownloadStatus.Error
}
