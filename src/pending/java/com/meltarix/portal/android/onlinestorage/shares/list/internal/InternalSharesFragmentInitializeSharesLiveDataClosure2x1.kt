/*
 * Binds one InternalSharesFragment as a four-argument function, so callers can send snackbar
 * requests to its sendSnackbarEvent without holding the fragment type.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import androidx.compose.material3.SnackbarDuration
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 4, the method name and the JVM signature passed to the base class describe the target
 * method for reflection and for comparing references.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class InternalSharesFragmentInitializeSharesLiveDataClosure2x1(receiver: Any) :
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
     * The receiver is stored as Any and cast back on every call, so a receiver of another type
     * fails here with ClassCastException rather than at construction.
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
