/*
 * Fetches the view model's resource file for its account, then hands it to the view model for
 * rendering, as a suspending block.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import kotlinx.coroutines.CoroutineScope

internal class PdfPreviewViewModelLoadPdfFileClosure1x1(
    private val viewModel: PdfPreviewViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loadedPdf = FileUtils.getFileForUri(viewModel.accountId, viewModel.resource)
        // Runs only after the file lookup returns, since rendering needs the loaded file.
        viewModel.renderPdf(loadedPdf)
    }
}
