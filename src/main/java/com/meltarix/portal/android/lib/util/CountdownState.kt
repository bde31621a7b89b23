package com.meltarix.portal.android.lib.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One tick of a countdown: the time still left, and whether it has run out.
 */
data class CountdownState(val remainingMillis: Long, val isFinished: Boolean)

/**
 * Counts [initialDelay] down on this clock, one tick every [interval] milliseconds, from the full delay
 * to a last tick with 0 left and [CountdownState.isFinished] set.
 */
fun TimeProvider.countdownFlow(initialDelay: Long, interval: Long): Flow<CountdownState> = flow {
    val end = currentTimeMillis + initialDelay
    do {
        val remaining = (end - currentTimeMillis).coerceAtLeast(0L)
        emit(CountdownState(remaining, remaining == 0L))
        if (remaining > 0L) delay(minOf(interval, remaining))
    } while (remaining > 0L)
}
