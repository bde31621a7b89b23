/*
 * Polls an ObligationProvider on a fixed schedule until it returns an obligation. The constructor
 * checks that the schedule is non-empty, that its first delay is zero and that the delays, in
 * whole milliseconds, strictly increase. getObligation waits each delay and then calls the
 * provider with the zero-based attempt index. It returns the first non-null result, or null after
 * the last attempt.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

import com.meltarix.portal.android.mail.account.data.Account2
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.time.Duration

data class RetryingObligationProvider(
    private val attempts: List<Duration>
) {
    init {
        require(attempts.isNotEmpty()) { "At least one attempt is required" }
        requireFirstZeroDelay()
        requireAscendingDuration()
    }

    private fun requireFirstZeroDelay() {
        require(attempts[0].delayUntilNext() == 0L) { "First attempt must have zero delay" }
    }

    private fun requireAscendingDuration() {
        var previous = attempts[0].delayUntilNext()
        repeat(attempts.size - 1) {
            val current = attempts[it + 1].delayUntilNext()
            require(current > previous) { "Attempts must be in increasing order" }
            previous = attempts[it + 1].delayUntilNext()
        }
    }

    suspend fun getObligation(
        targetAccount: Account2,
        obligationProvider: ObligationProvider
    ): UnverifiedLoginObligation? {
        repeat(attempts.size) { attempt ->
            Timber.e("Attempt $attempt")
            // Each delay counts from the end of the previous call, so a schedule of 0 ms, 1 s and
            // 3 s waits at least 4 s before the third call.
            delay(attempts[attempt].delayUntilNext())
            val result = obligationProvider.getObligation(targetAccount, attempt)
            if (result != null) return result
        }
        Timber.e("Failed after ${attempts.size} attempts for ${targetAccount.accountId.uuid}")
        return null
    }
}
