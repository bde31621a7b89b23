/*
 * Decides whether a quota-based message may be shown by checking the account's mail or cloud usage
 * percentage against the message's quota levels. Messages whose pcl is not a QuotaPcl always pass,
 * and any product other than the two constants always fails.
 */
package com.meltarix.portal.android.mail.ucl.validator

import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider
import timber.log.Timber

internal class QuotaUseCaseValidator(
    private val quotaProvider: QuotaProvider
) : Validator {
    override suspend fun isValid(ucl: Ucl, displayInfo: DisplayInfo?): Boolean {
        val pcl = ucl.pcl
        // Only quota messages are restricted here, so every other message passes.
        if (pcl !is QuotaPcl) return true
        val metadata = pcl.metadata
        return when (metadata.product) {
            QUOTA_PRODUCT_MAIL -> {
                // A missing mail quota is treated as 0 in the comparison below.
                val currentQuota = quotaProvider.combinedAccountQuota().mail?.percentage
                var result = false
                // Passes on the first level whose minPercentage the current usage reaches. For
                // example, with levels 80 and 95 and usage 85, the 80 level passes. An empty
                // levels list gives false.
                for (quota in metadata.levels) {
                    val minPerc = quota.minPercentage
                    Timber.tag("UCL").d("Mail currentQuota: $currentQuota, minPercentage: $minPerc")
                    // Elvis binds tighter than >=, so this reads (currentQuota ?: 0) >= minPerc.
                    if (currentQuota ?: 0 >= minPerc) {
                        result = true
                        break
                    }
                }
                result
            }
            QUOTA_PRODUCT_CLOUD -> {
                // Same check as the mail branch, but against the cloud quota.
                val currentQuota = quotaProvider.combinedAccountQuota().cloud?.percentage
                var result = false
                for (quota in metadata.levels) {
                    val minPerc = quota.minPercentage
                    Timber.tag("UCL").d("Cloud currentQuota: $currentQuota, minPercentage: $minPerc")
                    if (currentQuota ?: 0 >= minPerc) {
                        result = true
                        break
                    }
                }
                result
            }
            else -> false
        }
    }

    private companion object {
        private const val QUOTA_PRODUCT_CLOUD = "cloud"
        private const val QUOTA_PRODUCT_MAIL = "mail"
    }
}
