/*
 * Exposes sendSnackbarEvent of a bound InternalSharesFragment as a Function4, so code can ask for
 * a snackbar with a message, an optional action label, a duration and an action callback.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import androidx.compose.material3.SnackbarDuration
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class InternalSharesFragmentOnEventClosure(receiver: Any) :
    FunctionReferenceImpl(
        4,
        receiver,
        InternalSharesFragment::class.java,
        "sendSnackbarEvent",
        "sendSnackbarEvent(Ljava/lang/String;Ljava/lang/String;Landroidx/compose/material3/SnackbarDuration;Lkotlin/jvm/functions/Function0;)V",
        0,
    ),
    Function4<String, String?, SnackbarDuration, Function0<Unit>, Unit> {
    /**
     * Each call casts the stored receiver back to InternalSharesFragment, which throws
     * ClassCastException if the object bound at construction was of another type.
     */
    override fun invoke(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        onActionCallback: Function0<Unit>,
    ) {
        (this.receiver as InternalSharesFragment).sendSnackbarEvent(
            message = message,
            snackbarActionLabel = actionLabel,
            snackbarDuration = duration,
            onActionCallback = onActionCallback,
        )
    }
}
