/*
 * Result helpers that keep coroutine cancellation propagating: cancellable rethrows a captured
 * CancellationException, and runSuspendCatching wraps a suspend block's outcome but rethrows
 * cancellation.
 */
package com.meltarix.portal.android.lib.coroutines

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

@JvmName("cancellable")
fun <T> Result<T>.cancellable(): Result<T> = onFailure {
    if (it is CancellationException) {
        throw it
    }
}

suspend inline fun <R> runSuspendCatching(block: suspend () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: TimeoutCancellationException) {
        // A timeout is reported as a failure instead of cancelling the caller
        Result.failure(e)
    } catch (c: CancellationException) {
        throw c
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
