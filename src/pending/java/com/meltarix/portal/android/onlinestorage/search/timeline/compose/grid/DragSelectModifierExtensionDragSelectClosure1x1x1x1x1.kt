/*
 * Wraps a DragSelectHandler receiver as a no-argument function that ends its drag when called.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DragSelectModifierExtensionDragSelectClosure1x1x1x1x1(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, DragSelectHandler::class.java, "endDrag", "endDrag()V", 0),
    Function0<Unit> {
    /**
     * The receiver is cast on each call, so a non-handler receiver throws here.
     */
    override fun invoke() {
        (this.receiver as DragSelectHandler).endDrag()
    }
}
