package com.meltarix.portal.android.remoteconfig.internal.data.extensions

import java.util.concurrent.CancellationException

/*
 * Invokes [action] if this Result holds a failure, unless the cause is a [CancellationException].
 * A cancellation is rethrown instead of being passed to [action].
 */
internal inline fun <T> Result<T>.onFailureIgnoreCancellation(action: (Throwable) -> Unit): Result<T> {
    // CancellationException must escape so that coroutine cancellation is not swallowed as an
    // ordinary failure.
    exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        action(it)
    }
    return this
}

/*
 * Rethrows the failure if it is of type [E]; any other failure is passed to [action]. Returns this
 * Result unchanged.
 */
internal inline fun <reified E : Throwable, T> Result<T>.onFailureOrRethrow(action: (Throwable) -> Unit): Result<T> {
    exceptionOrNull()?.let {
        if (it is E) throw it
        action(it)
    }
    return this
}
