/*
 * Binds a DragSelectHandler receiver into a zero-argument Unit function whose invocation ends the
 * drag.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DragSelectModifierExtensionDragSelectClosure1x1x1x1x2(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, DragSelectHandler::class.java, "endDrag", "endDrag()V", 0),
    Function0<Unit> {
    /**
     * Casts the stored receiver at call time; any other receiver type fails with
     * ClassCastException.
     */
    override fun invoke() {
        (this.receiver as DragSelectHandler).endDrag()
    }
}
