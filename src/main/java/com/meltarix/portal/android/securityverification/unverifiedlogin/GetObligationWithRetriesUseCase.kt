/*
 * Polls one account for an obligation on a schedule read from remote config. The second values
 * become Durations and are validated. Each entry is then waited out before one call to
 * GetObligationFromRequestOrNotificationUseCase. The first non-null result stops the loop, and
 * null follows the last entry.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

/**
 * Polls for an obligation of one account, retrying with the configured delays.
 */
class GetObligationWithRetriesUseCase(
    private val getObligationFromRequestOrNotification: GetObligationFromRequestOrNotificationUseCase,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) {
    /**
     * Each interval is the wait before its own attempt. With [0, 5, 10], the first request runs at
     * once, the second after 5 s and the third after a further 10 s. That adds up to at least 15 s
     * of waiting before null.
     */
    suspend operator fun invoke(targetAccount: Account2): UnverifiedLoginObligation? {
        val attempts = remoteConfigsRepository.getAppConfig(AppAsSecondFactorConfig::class)
            .confirmationPromptRetryIntervalsSecs.map { interval ->
                interval.toDuration(DurationUnit.SECONDS)
            }
        // Validation runs before any request, so a bad schedule throws IllegalArgumentException
        // without polling.
        validateAttempts(attempts)

        attempts.forEachIndexed { i, delay ->
            Timber.tag("SecurityFlow").d("Security obligation polling for ${targetAccount.email}, attempt #$i")
            delay.applyDelay()

            Timber.tag("SecurityFlow").d("Fetching security obligation for ${targetAccount.email}...")
            val result = getObligationFromRequestOrNotification(targetAccount)

            if (result != null) {
                return result
            }

            Timber.tag("SecurityFlow").d("Continue security obligation polling for ${targetAccount.email},")
        }

        return null
    }

    /**
     * The schedule must be non-empty, start at 0 ms and rise strictly when compared in whole
     * milliseconds. For example, [0, 5, 5] fails because 5000 is not above 5000.
     */
    private fun validateAttempts(attempts: List<Duration>) {
        if (attempts.isEmpty()) {
            throw IllegalArgumentException("At least one attempt is required")
        }

        requireFirstZeroDelay(attempts)
        requireAscendingDuration(attempts)
    }

    private fun requireFirstZeroDelay(attempts: List<Duration>) {
        val firstScheduledDelay = attempts[0].delayUntilNext()
        if (firstScheduledDelay != 0L) {
            throw IllegalArgumentException("First attempt must have zero delay")
        }
    }

    private fun requireAscendingDuration(attempts: List<Duration>) {
        var previousScheduledDelay = attempts[0].delayUntilNext()
        for (i in 1 until attempts.size) {
            // Only neighbouring entries are compared, which is enough to make the whole list
            // strictly increasing.
            if (attempts[i].delayUntilNext() <= previousScheduledDelay) {
                throw IllegalArgumentException("Attempts must be in increasing order")
            }
            previousScheduledDelay = attempts[i].delayUntilNext()
        }
    }
}
