/*
 * Renders an in-progress download screen with fixed values. It builds a DownloadInProgress state,
 * keeps an empty callback in the composition, and passes both, with a content lambda, to
 * PdfPreviewMissingLocalFile.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState

internal object ComposableSingletonsPdfPreviewNoLocalFileComposableKtClosure2 : Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Mask 3 equal to 2 means recomposition is not forced, so a skipping composer keeps the
        // previous output.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2103476927, changed, -1,
                "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewNoLocalFileComposableKt.lambda-2.<anonymous> (PdfPreviewNoLocalFileComposable.kt:150)"
            )
        }
        val progress = PdfPreviewUiState.DownloadInProgress("file_preview.pdf", false, "12,5 Mb", null)
        composer.startReplaceGroup(1557750232)
        var remembered = composer.rememberedValue()
        // Composer.Empty appears only on the first composition; afterwards the stored lambda comes
        // back, which is why it can be flagged static.
        if (remembered === Composer.Empty) {
            remembered = {}
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val emptyCallback = remembered as Function0<Unit>
        composer.endReplaceGroup()
        // 3120 is 0xC30: bits 4–5 and bits 10–11 equal 3, marking the callback and the content
        // static, while bits 1–3 stay 0, so the fresh state is compared at runtime; default mask 4
        // defaults the null argument.
        PdfPreviewMissingLocalFile(
            progress,
            emptyCallback,
            null,
            ComposableSingletonsPdfPreviewNoLocalFileComposableKt.lambda_1,
            composer,
            3120,
            4
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
