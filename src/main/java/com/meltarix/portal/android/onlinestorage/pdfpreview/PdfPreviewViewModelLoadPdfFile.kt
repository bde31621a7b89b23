/*
 * Gets the file for accountId and resource through FileUtils, then hands it to renderPdf.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import com.meltarix.portal.android.onlinestorage.utils.FileUtils

private suspend fun PdfPreviewViewModel.internalLoadPdfFile() {
    val file = FileUtils.getFileForUri(accountId, resource)
    renderPdf(file)
}
