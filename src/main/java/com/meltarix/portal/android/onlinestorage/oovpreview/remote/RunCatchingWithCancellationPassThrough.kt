package com.meltarix.portal.android.onlinestorage.oovpreview.remote

import kotlin.coroutines.cancellation.CancellationException

/**
 * Like runCatching, but a CancellationException is rethrown so coroutine cancellation still
 * propagates instead of ending up as a failed Result.
 */
internal inline fun <T> runCatchingWithCancellationPassThrough(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
