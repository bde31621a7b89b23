/*
 * Renders, inside a PdfErrorScope, the file name followed by the password-required message for a
 * preview state that needs a password.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.FileName
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.RequiresPasswordMessage
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfErrorScope

internal class PdfPreviewScreenPdfPreviewScreenClosure8x1(
    private val screenState: PdfPreviewUiState,
) : @Composable PdfErrorScope.() -> Unit {

    @Composable
    override fun invoke(errorScope: PdfErrorScope) {
        // Unchecked cast: any other PdfPreviewUiState throws ClassCastException, so callers must
        // pass only RequiresPassword.
        val state = screenState as PdfPreviewUiState.RequiresPassword
        errorScope.FileName(state.fileName)
        errorScope.RequiresPasswordMessage()
    }
}
