/*
 * Turns a TimelineFragment into a (String, String?, SnackbarDuration, (() -> Unit)?) -> Unit value
 * whose every invocation calls that fragment's showSnackbar with the same arguments.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.compose.material3.SnackbarDuration
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TimelineFragmentObserveViewModelClosure1x2x2(receiver: Any) :
    FunctionReferenceImpl(
        4,
        receiver,
        TimelineFragment::class.java,
        "showSnackbar",
        "showSnackbar(Ljava/lang/String;Ljava/lang/String;Landroidx/compose/material3/SnackbarDuration;Lkotlin/jvm/functions/Function0;)V",
        0
    ),
    Function4<String, String?, SnackbarDuration, (() -> Unit)?, Unit> {
    /**
     * The receiver is held as Any, so the cast back to TimelineFragment is what links this call to
     * the right fragment.
     */
    override fun invoke(
        p0: String,
        p1: String?,
        p2: SnackbarDuration,
        p3: (() -> Unit)?
    ) {
        (this.receiver as TimelineFragment).showSnackbar(p0, p1, p2, p3)
    }
}
