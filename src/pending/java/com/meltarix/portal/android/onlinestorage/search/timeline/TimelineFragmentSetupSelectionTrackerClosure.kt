/*
 * Binds a TimelineFragment receiver into a two-argument function that forwards a String and a
 * Boolean to its onItemStateChangedInSelection, usable wherever a (String, Boolean) -> Unit is
 * expected.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TimelineFragmentSetupSelectionTrackerClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        TimelineFragment::class.java,
        "onItemStateChangedInSelection",
        "onItemStateChangedInSelection(Ljava/lang/String;Z)V",
        0
    ),
    Function2<String, Boolean, Unit> {
    override fun invoke(
        p0: String,
        p1: Boolean
    ) {
        (this.receiver as TimelineFragment).onItemStateChangedInSelection(p0, p1)
    }
}
