/*
 * Renders PDF error states with fixed example values through four shared composable lambdas. Two
 * content lambdas draw a file name and then a status message inside a PdfErrorScope. Two wrappers
 * each call PdfPreviewError with a do-nothing callback and one of those contents. Every lambda
 * first uses its change flags to decide whether it may skip, opens a trace section only while
 * tracing, emits its children, and then closes the trace.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfErrorScope

/**
 * Each val is built once, when the object initializes, and every caller reuses it; the unchecked
 * casts narrow composableLambdaInstance to the plain function types the callers expect.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsPdfPreviewErrorComposableKt {
    // Error content: file name with the "no preview" message
    internal val lambda_1: Function3<PdfErrorScope, Composer, Int, Unit> = composableLambdaInstance(
        702844228,
        false,
        { scope: PdfErrorScope, composer: Composer, changed: Int ->
            var dirty = changed
            // Bits 1–2 carry what the caller knows about scope; when both are clear, the composer
            // compares scope with its last value and records 4 (different) or 2 (same).
            if ((dirty and 6) == 0) {
                dirty = dirty or if (composer.changed(scope)) 4 else 2
            }
            // Under mask 0x13 the value 18 means recomposition is not forced and the scope is
            // reported unchanged; only then, while skipping, is the previous output kept.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    702844228, dirty, -1,
                    "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewErrorComposableKt.lambda-1.<anonymous> (PdfPreviewErrorComposable.kt:101)"
                )
            }
            // Bits 1–3 pass the scope's state on so the children can skip by themselves; a dirty
            // of 0x14 gives 4, marking the scope different for both calls.
            val scopeChanged = dirty and 0xe
            // 0x30 sets bits 4–5 to 3, so FileName treats the literal name as static; default mask
            // 2 lets the null argument take its default.
            FileName(scope, "file_preview.pdf", null, composer, scopeChanged or 0x30, 2)
            NoPreview(scope, null, composer, scopeChanged, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }) as Function3<PdfErrorScope, Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        287204281,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    287204281, changed, -1,
                    "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewErrorComposableKt.lambda-2.<anonymous> (PdfPreviewErrorComposable.kt:100)"
                )
            }
            // The replace group pins the remembered slot; the first pass reads Composer.Empty and
            // stores an empty lambda, and later passes get that same instance back.
            composer.startReplaceGroup(-326480810)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = {}
                composer.updateRememberedValue(remembered)
            }
            val emptyCallback = remembered as Function0<Unit>
            composer.endReplaceGroup()
            // 390 is 0x186: bits 1–2 and bits 7–8 both equal 3, marking the callback and lambda_1
            // as static; default mask 2 defaults the null argument.
            PdfPreviewError(emptyCallback, null, lambda_1, composer, 390, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }) as Function2<Composer, Int, Unit>
    // Error content: file name with the password request message
    internal val lambda_3: Function3<PdfErrorScope, Composer, Int, Unit> = composableLambdaInstance(
        1609192132,
        false,
        { scope: PdfErrorScope, composer: Composer, changed: Int ->
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or if (composer.changed(scope)) 4 else 2
            }
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    1609192132, dirty, -1,
                    "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewErrorComposableKt.lambda-3.<anonymous> (PdfPreviewErrorComposable.kt:118)"
                )
            }
            val scopeChanged = dirty and 0xe
            FileName(scope, "file_preview.pdf", null, composer, scopeChanged or 0x30, 2)
            RequiresPasswordMessage(scope, null, composer, scopeChanged, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }) as Function3<PdfErrorScope, Composer, Int, Unit>
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1829638161,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1829638161, changed, -1,
                    "com.meltarix.portal.android.onlinestorage.pdfpreview.ui.ComposableSingletons\$PdfPreviewErrorComposableKt.lambda-4.<anonymous> (PdfPreviewErrorComposable.kt:117)"
                )
            }
            // This key differs from the one lambda_2 uses, so the callback this wrapper remembers
            // sits in its own slot.
            composer.startReplaceGroup(-1606330632)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = {}
                composer.updateRememberedValue(remembered)
            }
            val emptyCallback = remembered as Function0<Unit>
            composer.endReplaceGroup()
            PdfPreviewError(emptyCallback, null, lambda_3, composer, 390, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }) as Function2<Composer, Int, Unit>
}
