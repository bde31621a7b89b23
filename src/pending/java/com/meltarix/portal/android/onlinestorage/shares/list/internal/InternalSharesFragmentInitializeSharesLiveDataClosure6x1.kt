/*
 * Wraps a given InternalSharesFragment as a four-argument function whose calls become
 * sendSnackbarEvent calls on that fragment.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import androidx.compose.material3.SnackbarDuration
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The base-class arguments name the bound method and its JVM signature, which reference equality
 * and reflection rely on.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class InternalSharesFragmentInitializeSharesLiveDataClosure6x1(receiver: Any) :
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
     * Arguments map by position onto the fragment's parameters: actionLabel becomes
     * snackbarActionLabel, duration becomes snackbarDuration, and a null actionLabel is passed on
     * unchanged.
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
