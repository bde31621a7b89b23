/*
 * Read-only file details for a scope; thumbnail may be null.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope

interface PdfMissingLocalFileScope {
    val fileName: String
    val isPreviewFile: Boolean
    val size: String
    val thumbnail: String?
}
