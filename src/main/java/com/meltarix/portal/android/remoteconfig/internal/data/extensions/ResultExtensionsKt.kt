/*
 * Result helpers run a failure action but rethrow chosen exceptions instead of swallowing them.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.extensions

import java.util.concurrent.CancellationException

/**
 * E is reified so the type check works at runtime; a successful Result skips the action.
 */
internal inline fun <reified E : Throwable, T : Any> Result<T>.onFailureOrRethrow(
    action: (exception: Throwable) -> Unit,
): Result<T> = apply {
    exceptionOrNull()?.let { if (it is E) throw it else action(it) }
}

internal inline fun <T : Any> Result<T>.onFailureIgnoreCancellation(
    action: (exception: Throwable) -> Unit,
): Result<T> = apply {
    // Rethrowing cancellation lets coroutine cancellation keep propagating.
    exceptionOrNull()?.let {
        if (it is CancellationException) throw it else action(it)
    }
}
