/*
 * Keeps fixed composable lambdas that show PdfPreviewError with a no-op back handler and a sample
 * body: a hard-coded file name, then either the no-preview or the password-required message, run
 * with PdfErrorScope as receiver.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfErrorScope

internal object PdfPreviewErrorComposableSingletons {
    internal val errorPreview: @Composable() () -> Unit = @Composable {
        // noPreviewContent, declared below, is read only when this lambda runs, which is after the
        // object is initialized.
        PdfPreviewError(
            onBackPressed = { },
            content = noPreviewContent,
        )
    }

    internal val noPreviewContent: @Composable (PdfErrorScope.() -> Unit) =
        @Composable {
            FileName(
                fileName = "file_preview.pdf",
            )
            NoPreview()
        }

    internal val requiresPasswordPreview: @Composable() () -> Unit = @Composable {
        PdfPreviewError(
            onBackPressed = { },
            content = requiresPasswordContent,
        )
    }

    internal val requiresPasswordContent: @Composable (PdfErrorScope.() -> Unit) =
        @Composable {
            FileName(
                fileName = "file_preview.pdf",
            )
            RequiresPasswordMessage()
        }
}
