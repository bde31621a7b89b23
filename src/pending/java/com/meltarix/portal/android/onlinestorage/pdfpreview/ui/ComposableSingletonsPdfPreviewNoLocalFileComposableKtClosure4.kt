/*
 * Renders the screen for a file that is not cached, using fixed name and size text. It builds a
 * NoCachedFile state, keeps a do-nothing callback in the composition, and hands both, with a
 * content lambda, to PdfPreviewMissingLocalFile.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState

internal object ComposableSingletonsPdfPreviewNoLocalFileComposableKtClosure4 : Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // If recomposition is not forced and the composer is skipping, the earlier output stays.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1264651147, changed, -1,
                "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewNoLocalFileComposableKt.lambda-4.<anonymous> (PdfPreviewNoLocalFileComposable.kt:170)"
            )
        }
        val file = PdfPreviewUiState.NoCachedFile("file_preview.pdf", false, "841 Kb", null)
        // The group keeps the empty callback in a fixed slot, so each pass after the first reuses
        // the same instance.
        composer.startReplaceGroup(277902714)
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = {}
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val emptyCallback = remembered as Function0<Unit>
        composer.endReplaceGroup()
        // 3120 marks the callback and the content static; the new state object carries no flag
        // bits and is compared at runtime, and default mask 4 defaults the null argument.
        PdfPreviewMissingLocalFile(
            file,
            emptyCallback,
            null,
            ComposableSingletonsPdfPreviewNoLocalFileComposableKt.lambda_3,
            composer,
            3120,
            4
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
