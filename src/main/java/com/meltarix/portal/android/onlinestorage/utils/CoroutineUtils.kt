/*
 * Wraps a block's result or exception in a Result while letting cancellation propagate, and builds
 * a flow that ticks after an initial delay and then once per period while its collector stays
 * active.
 */
package com.meltarix.portal.android.onlinestorage.utils

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * run catching but keep [CancellationException]
 */
suspend inline fun <R> runSuspendCatching(
    crossinline block: () -> R
): Result<R> = try {
    Result.success(block())
} catch (t: TimeoutCancellationException) {
    Result.failure(t)
} catch (t: CancellationException) {
    throw t
} catch (t: Throwable) {
    Result.failure(t)
}

fun tickerFlow(
    period: Duration,
    initialDelay: Duration = period
): Flow<Unit> = flow {
    delay(initialDelay)
    while (coroutineContext.isActive) {
        emit(Unit)
        // emit suspends until the collector has handled the tick, so the gap between ticks is the
        // period plus the collector's time.
        delay(period)
    }
}
