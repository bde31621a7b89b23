package com.meltarix.portal.android.mail.tracking.util

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * Checks for a completed condition for a maximum time period. Returns immediately when the condition is fulfilled
 * or throws a [kotlinx.coroutines.TimeoutCancellationException] if the condition is not fulfilled within the time period.
 *
 * The check is done by evaluating [condition] every [intervalMillis] ms.
 *
 * @param condition the condition that is checked for
 * @param timeoutMillis the maximum time that we wait for the condition to be true
 * @param intervalMillis the interval in which the condition is checked in ms
 * @param rethrow if true an exception will be thrown if the [condition] was not fulfilled within the [timeoutMillis] ms.
 * If not set, the method will simply stop waiting for the [condition] to be true.
 * */
suspend fun waitFor(
    timeoutMillis: Long = 5_000,
    intervalMillis: Long = 100,
    rethrow: Boolean = true,
    condition: () -> Boolean
) {
    // The condition is checked before the first delay, so an already true condition returns
    // without waiting.
    try {
        withTimeout(timeoutMillis) {
            while (!condition()) {
                // delay is cancellable, so the timeout can interrupt the loop between checks; a
                // condition that blocks itself is not interrupted.
                delay(intervalMillis)
            }
        }
    } catch (ex: TimeoutCancellationException) {
        // With rethrow false a timeout ends silently and callers cannot tell it from success.
        if (rethrow) {
            throw ex
        }
    }
}
