/*
 * Gets one account's obligation by requesting it first. Only when that request returns null does
 * it look up the newest stored notification for the account. That notification must fall inside a
 * time window whose length comes from remote config.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Requests a new obligation and falls back to the last stored notification that hasn't expired yet.
 */
class GetObligationFromRequestOrNotificationUseCase(
    private val requestSecurityObligation: RequestUnverifiedLoginObligationUseCase,
    private val repository: SecurityNotificationRepository,
    private val timeRetriever: TimeRetriever,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) {
    /**
     * The cutoff is the current time minus the expiration. For example, with
     * notificationExpirationSecs of 300 and a current time of 1,000,000 ms, the repository
     * receives 700,000 ms.
     */
    suspend operator fun invoke(targetAccount: Account2): UnverifiedLoginObligation? =
        requestSecurityObligation(targetAccount)
            ?: getNotificationExpirationMillis().let { expirationMillis ->
                repository
                    .getLastAccountNotificationSince(
                        targetAccount.accountId,
                        timeRetriever.getCurrentTimeMillis() - expirationMillis,
                    )
            }

    /**
     * Converts seconds to milliseconds through Duration, so 300 becomes 300,000. The config is
     * read again on every fallback.
     */
    private suspend fun getNotificationExpirationMillis(): Long {
        return remoteConfigsRepository.getAppConfig(AppAsSecondFactorConfig::class)
            .notificationExpirationSecs.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }
}
