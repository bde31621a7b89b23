/*
 * Counts down a fixed number of retries: each call with retries left sleeps for delay milliseconds
 * and runs onRetry, and once the count is zero onExhausted runs instead.
 */
package com.meltarix.portal.android.lib.requestflow

import java.util.concurrent.Callable
import timber.log.Timber

internal class RetryHelper(private var retryCount: Int, private val delay: Long) {

    fun <T> retry(onRetry: Callable<T>, onExhausted: Callable<T>): T {
        return when (retryCount) {
            0 -> {
                onExhausted.call()
            }
            else -> {
                retryCount--
                trySleep()
                return onRetry.call()
            }
        }
    }

    private fun trySleep() {
        try {
            Thread.sleep(delay)
        } catch (e: InterruptedException) {
            Timber.w(e)
        }
    }
}
