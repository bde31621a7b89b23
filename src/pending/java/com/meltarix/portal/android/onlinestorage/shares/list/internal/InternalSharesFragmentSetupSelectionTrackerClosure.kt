/*
 * Binds an InternalSharesFragment as a two-argument function that reports a selection change for
 * the item with the given id.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class InternalSharesFragmentSetupSelectionTrackerClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        InternalSharesFragment::class.java,
        "onItemStateChangedInSelection",
        "onItemStateChangedInSelection(Ljava/lang/String;Z)V",
        0,
    ),
    Function2<String, Boolean, Unit> {
    /**
     * Both arguments are forwarded unchanged. The cast of the stored receiver fails with
     * ClassCastException if it is not an InternalSharesFragment.
     */
    override fun invoke(id: String, isSelected: Boolean) {
        (this.receiver as InternalSharesFragment).onItemStateChangedInSelection(id, isSelected)
    }
}
