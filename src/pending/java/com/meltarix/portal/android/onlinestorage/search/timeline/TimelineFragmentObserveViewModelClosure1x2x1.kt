/*
 * Wraps a TimelineFragment as a function taking a message, an optional second string, a
 * SnackbarDuration and an optional callback, and hands all four unchanged to its showSnackbar.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.compose.material3.SnackbarDuration
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TimelineFragmentObserveViewModelClosure1x2x1(receiver: Any) :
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
     * Nothing is checked or transformed; null second and fourth arguments pass straight through,
     * and a wrong receiver type throws ClassCastException.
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
