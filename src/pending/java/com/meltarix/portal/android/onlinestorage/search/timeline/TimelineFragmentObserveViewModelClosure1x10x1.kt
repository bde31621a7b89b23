/*
 * Binds a TimelineFragment receiver into a four-argument function value that forwards every call
 * to its showSnackbar method, with the FunctionReferenceImpl arguments describing that target
 * method.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.compose.material3.SnackbarDuration
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TimelineFragmentObserveViewModelClosure1x10x1(receiver: Any) :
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
     * Casts the stored receiver back first, so a receiver that is not a TimelineFragment fails
     * here with ClassCastException.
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
