/*
 * The results loadFile can report, one for each success or failure case.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.renderer

sealed interface PdfStatus {
    data object Loaded : PdfStatus
    data object RequiresPassword : PdfStatus
    data object FileError : PdfStatus
    data object PdfError : PdfStatus
}
