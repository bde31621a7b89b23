package com.meltarix.portal.android.mail.netid.timing

import com.meltarix.portal.TimeRetriever
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Minimal duration the soft login screen should be visible (ms)
 */
private const val SOFT_LOGIN_MINIMUM_TIME_MS = 3_000L

/**
 * The maximum time to wait for a soft login response (ms).
 */
private const val SOFT_LOGIN_TIMEOUT_MS = 10_000L

/**
 * This class ensures that the soft login screen is shown for a minimum duration,
 * and that there is an upper limit to the waiting time.
 */
class LoginTimer(
    private val timeRetriever: TimeRetriever,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Unconfined
) {

    /**
     * Secondary constructor for callers that cannot use the Kotlin default argument.
     */
    constructor(timeProvider: TimeRetriever) : this(timeProvider, Dispatchers.Unconfined)

    private var startTime: Long = 0
    private var timerRunning = false

    /**
     * Starts the soft login timeout timer.
     * After the defined timeout[SOFT_LOGIN_TIMEOUT_MS] it will trigger the onTimeout,
     * unless ensureMinimumWaitingTime has been called in the meantime.
     */
    suspend fun startSoftLoginTimer(onTimerStarted: suspend () -> Unit, onTimeout: suspend () -> Unit) {
        withContext(dispatcher) {

            Timber.d("Soft login timeout timer started")

            // startTime is the reference point for the minimum display time; before the first
            // start it is 0.
            startTime = timeRetriever.getCurrentTimeMillis()
            timerRunning = true

            val job = launch { onTimerStarted() }

            // Suspends for the full timeout even if the minimum wait ends earlier; only the flag
            // decides whether the timeout fires.
            delay(SOFT_LOGIN_TIMEOUT_MS)

            // ensureMinimumWaitingTime clears this flag, which suppresses onTimeout.
            if (timerRunning) {
                if (job.isActive) job.cancel()

                Timber.d("Soft login timed out, after: $SOFT_LOGIN_TIMEOUT_MS ms")
                onTimeout()
            }
        }
    }

    /**
     * Ensures that the minimum duration[SOFT_LOGIN_MINIMUM_TIME_MS] of the soft login screen
     * has elapsed before calling the onMinimumWaitingReached.
     */
    suspend fun ensureMinimumWaitingTime(onMinimumWaitingReached: suspend () -> Unit) {
        // Cleared first so a timeout expiring during the wait below does not fire.
        timerRunning = false

        val now = timeRetriever.getCurrentTimeMillis()
        // Example: started at 1000, now 2500, so 1000 + 3000 - 2500 = 1500 ms still to wait; a
        // negative result means no wait.
        val remainingTime = startTime + SOFT_LOGIN_MINIMUM_TIME_MS - now

        if (remainingTime > 0) delay(remainingTime)

        onMinimumWaitingReached()
    }
}
