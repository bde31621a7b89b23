/*
 * Models the closed set of PDF preview states; because the interface is sealed, an exhaustive when
 * over it must handle every case: loading, page, password, error, uncached and downloading.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

sealed interface PdfPreviewUiState {
    data object Loading : PdfPreviewUiState
    data class Page(val pageCount: Int) : PdfPreviewUiState
    data class RequiresPassword(val fileName: String) : PdfPreviewUiState
    data class Error(val fileName: String) : PdfPreviewUiState
    /**
     * Only this state carries showDownload, which is true unless a caller passes false.
     */
    data class NoCachedFile(val fileName: String,
                            val isPreviewFile: Boolean,
                            val size: String,
                            val thumbnail: String?,
                            val showDownload: Boolean = true) : PdfPreviewUiState
    data class DownloadInProgress(val fileName: String,
                                  val isPreviewFile: Boolean,
                                  val size: String,
                                  val thumbnail: String?) : PdfPreviewUiState
}
