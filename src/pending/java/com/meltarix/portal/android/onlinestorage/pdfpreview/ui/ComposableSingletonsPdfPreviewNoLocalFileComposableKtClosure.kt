/*
 * Draws a thumbnail, a file name and a download progress row into one PdfMissingLocalFileScope.
 * The whole body is skipped when the scope is known to be unchanged and the composer is skipping;
 * otherwise the scope's change bits go to each child so it can skip on its own.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfMissingLocalFileScope

// Missing local file content: thumbnail, file name and download progress
internal object ComposableSingletonsPdfPreviewNoLocalFileComposableKtClosure :
    Function3<PdfMissingLocalFileScope, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: PdfMissingLocalFileScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Mask 0x13 equal to 18 means recomposition is not forced and the scope is unchanged.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1586257609, dirty, -1,
                "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewNoLocalFileComposableKt.lambda-1.<anonymous> (PdfPreviewNoLocalFileComposable.kt:153)"
            )
        }
        val scopeChanged = dirty and 0xe
        Thumbnail(scope, composer, scopeChanged)
        FileName(scope, composer, scopeChanged)
        // Adding 0x30 marks the literal 20 as static in bits 4–5, so DownloadProgress never
        // compares it, while the scope's bits stay beside it.
        DownloadProgress(scope, 20, composer, scopeChanged or 0x30)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
