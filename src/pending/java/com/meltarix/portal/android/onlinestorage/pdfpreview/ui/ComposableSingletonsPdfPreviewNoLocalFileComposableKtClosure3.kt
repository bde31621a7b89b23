/*
 * Lays out a thumbnail, a file name and a download button in a PdfMissingLocalFileScope. The
 * button gets two do-nothing handlers, one taking a PdfPreviewEvent and one taking a String. Each
 * handler is remembered in its own replace group, so the same instances survive recomposition.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewEvent
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfMissingLocalFileScope

// Missing local file content: thumbnail, file name and download button
internal object ComposableSingletonsPdfPreviewNoLocalFileComposableKtClosure3 :
    Function3<PdfMissingLocalFileScope, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: PdfMissingLocalFileScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When scope's bits are clear its state is unknown, so the composer decides: 4 if it
        // changed since the last pass, 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Only an unchanged scope without forced recomposition lets a skipping composer keep the
        // earlier output.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1415472511, dirty, -1,
                "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewNoLocalFileComposableKt.lambda-3.<anonymous> (PdfPreviewNoLocalFileComposable.kt:171)"
            )
        }
        val scopeChanged = dirty and 0xe
        Thumbnail(scope, composer, scopeChanged)
        FileName(scope, composer, scopeChanged)
        // The distinct group keys keep the two handlers in separate slots; reordering or reusing
        // the keys would give each handler the other's stored lambda on recomposition.
        composer.startReplaceGroup(-1229646535)
        var rememberedEventHandler = composer.rememberedValue()
        if (rememberedEventHandler === Composer.Empty) {
            rememberedEventHandler = { _: PdfPreviewEvent -> }
            composer.updateRememberedValue(rememberedEventHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val emptyEventHandler = rememberedEventHandler as Function1<PdfPreviewEvent, Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1229646407)
        var rememberedStringHandler = composer.rememberedValue()
        if (rememberedStringHandler === Composer.Empty) {
            rememberedStringHandler = { _: String -> }
            composer.updateRememberedValue(rememberedStringHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val emptyStringHandler = rememberedStringHandler as Function1<String, Unit>
        composer.endReplaceGroup()
        // 0x1b0 sets bits 4–5 and bits 7–8 to 3, marking both remembered handlers static, and
        // scopeChanged adds the scope's bits.
        DownloadButton(scope, emptyEventHandler, emptyStringHandler, composer, scopeChanged or 0x1b0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
