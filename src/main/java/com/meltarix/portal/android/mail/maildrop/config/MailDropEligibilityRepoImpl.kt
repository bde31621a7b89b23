/*
 * Decides whether MailDrop applies to a mail and, if so, whether it may still go as a normal
 * attachment. fetchEligibility runs isAvailable first, which needs a uuid, the feature flag on, a
 * PayMail account and a size at or above the configured threshold. Only then does it compare the
 * size with the account's maximum through canSendAsAttachment. Each failed check is logged and
 * ends the chain.
 */
package com.meltarix.portal.android.mail.maildrop.config

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage

import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

class MailDropEligibilityRepoImpl(
    private val mailDropFeatureConfig: MailDropFeatureConfig,
    private val payMailAdapter: PayMailAdapter,
    private val storageAdapter: StorageAdapter
) : MailDropEligibilityRepo {

    override suspend fun isAvailable(accountUuid: String?, mailSize: DigitalStorage): Boolean {
        if (accountUuid.isNullOrEmpty()) {
            Timber.d("MailDrop not available: accountUuid is null or empty")
            return false
        }

        // Only the first value of the flag flow is read; an empty flow gives null and counts as
        // disabled.
        if (mailDropFeatureConfig.isEnabled().firstOrNull() != true) {
            Timber.d("MailDrop not available: feature is disabled")
            return false
        }

        if (!payMailAdapter.isPayMailAccount(accountUuid)) {
            Timber.d("MailDrop not available: not a PayMail account")
            return false
        }

        // Without a configured threshold ZERO is used, so the size check below rejects no mail.
        val threshold = mailDropFeatureConfig.sizeThreshold().firstOrNull()
            ?: DigitalStorage.ZERO

        if (mailSize < threshold) {
            Timber.d(
                "MailDrop not available: mail size ${mailSize.inMegabytes}MB is below threshold ${
                    threshold.inMegabytes
                }MB"
            )
            return false
        }

        return true
    }

    override fun canSendAsAttachment(accountUuid: String, mailSize: DigitalStorage): Boolean {
        val maxMailSize = storageAdapter.getMaxMailSizeInDigitalStorage(accountUuid)
        // The comparison is strict: a 25MB mail against a 25MB maximum is not within the limit.
        val isWithinLimit = mailSize < maxMailSize

        if (isWithinLimit) {
            Timber.d(
                "Eligible to send as attachment or maildrop, mail size ${mailSize.inMegabytes}MB within max mail size ${maxMailSize.inMegabytes}MB"
            )
        } else {
            Timber.d(
                "Not eligible to send as attachment, must use maildrop. Mail size ${mailSize.inMegabytes}MB exceeds max mail size ${maxMailSize.inMegabytes}MB"
            )
        }

        return isWithinLimit
    }

    override suspend fun fetchEligibility(
        accountUuid: String?,
        mailSize: DigitalStorage
    ): MailDropEligible = if (isAvailable(accountUuid, mailSize)) {
        // isAvailable already returned false for a null or empty uuid; this branch lets the
        // compiler treat accountUuid as a non-null String.
        when {
            !accountUuid.isNullOrEmpty() -> {
                MailDropEligible.Eligible(
                    canSendAsAttachment = canSendAsAttachment(
                        accountUuid = accountUuid,
                        mailSize = mailSize
                    )
                )
            }

            else -> MailDropEligible.NotEligible
        }
    } else {
        MailDropEligible.NotEligible
    }
}
