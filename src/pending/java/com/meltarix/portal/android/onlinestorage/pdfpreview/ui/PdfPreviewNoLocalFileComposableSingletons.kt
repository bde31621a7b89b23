/*
 * Builds sample PdfPreviewUiState values for the no-cached-file and download-in-progress cases and
 * passes each to PdfPreviewMissingLocalFile with a no-op progress callback and content run in
 * PdfMissingLocalFileScope. The first content shows the thumbnail, the name and a download button
 * with empty handlers. The second replaces the button with progress fixed at 20.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfMissingLocalFileScope

internal object PdfPreviewNoLocalFileComposableSingletons {
    internal val noCachedFilePreview: @Composable() () -> Unit = @Composable {
        // Fixed sample values; the null downloadedLocalUri leaves this state without a local file
        // URI.
        val previewState = PdfPreviewUiState.NoCachedFile(
            fileName = "file_preview.pdf",
            isBusinessFile = false,
            fileSize = "841 Kb",
            downloadedLocalUri = null,
        )

        PdfPreviewMissingLocalFile(
            previewState = previewState,
            onProgressState = { },
            content = downloadButtonContent,
        )
    }

    internal val downloadButtonContent: @Composable (PdfMissingLocalFileScope.() -> Unit) =
        @Composable {
            Thumbnail()
            FileName()
            DownloadButton(
                onNavigateToDownOps = {},
                onStartDownload = { },
            )
        }

    internal val downloadInProgressPreview: @Composable() () -> Unit = @Composable {
        // Same fields as the first state, but with a larger sample size string.
        val previewState = PdfPreviewUiState.DownloadInProgress(
            fileName = "file_preview.pdf",
            isBusinessFile = false,
            fileSize = "12,5 Mb",
            downloadedLocalUri = null,
        )

        PdfPreviewMissingLocalFile(
            previewState = previewState,
            onProgressState = { },
            content = progressContent,
        )
    }

    internal val progressContent: @Composable (PdfMissingLocalFileScope.() -> Unit) =
        @Composable {
            Thumbnail()
            FileName()
            // A fixed progress value of 20 is used in place of a live download figure.
            DownloadProgress(progress = 20)
        }
}
