/*
 * Builds a PdfMissingLocalFileScope from a preview UI state. It copies the file name, preview
 * flag, size and thumbnail out of the NoCachedFile or DownloadInProgress variant into an anonymous
 * object. Any other state fails.
 */
@file:JvmName("PdfMissingLocalFileScopeKt")

package com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope

import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState

/**
 * Callers must pass one of the two supported states; any other state makes error() throw
 * IllegalStateException.
 */
internal fun createPdfMissingLocalFileScope(pdfPreviewUiState: PdfPreviewUiState): PdfMissingLocalFileScope {
    // The branches are identical but kept apart because each smart cast is needed to read the
    // fields.
    return when (pdfPreviewUiState) {
        is PdfPreviewUiState.NoCachedFile ->
            createScope(
                fileName = pdfPreviewUiState.fileName,
                isPreviewFile = pdfPreviewUiState.isPreviewFile,
                size = pdfPreviewUiState.size,
                thumbnail = pdfPreviewUiState.thumbnail
            )

        is PdfPreviewUiState.DownloadInProgress ->
            createScope(
                fileName = pdfPreviewUiState.fileName,
                isPreviewFile = pdfPreviewUiState.isPreviewFile,
                size = pdfPreviewUiState.size,
                thumbnail = pdfPreviewUiState.thumbnail
            )

        else -> error("$pdfPreviewUiState is not supported by PdfMissingLocalFileScope.")
    }
}

private fun createScope(
    fileName: String,
    isPreviewFile: Boolean,
    size: String,
    thumbnail: String?
): PdfMissingLocalFileScope {
    // Values are captured at creation, so the scope does not follow later state objects.
    return object : PdfMissingLocalFileScope {
        override val fileName = fileName

        override val isPreviewFile = isPreviewFile

        override val size = size

        override val thumbnail = thumbnail
    }
}
