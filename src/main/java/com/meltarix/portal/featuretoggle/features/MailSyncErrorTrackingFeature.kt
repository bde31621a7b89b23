/*
 * Enables mail sync error tracking from the analytics config block alone; there is no override,
 * and every account is eligible.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.AnalyticsConfigBlock
import com.meltarix.portal.featuretoggle.Feature

class MailSyncErrorTrackingFeature(
    private val analyticsConfigBlock: AnalyticsConfigBlock
) : Feature {
    override fun isEnabledByConfig(): Boolean {
        return analyticsConfigBlock.isMailSyncErrorTrackingEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }

    override fun isAvailableForAccount(account: Account) = true
}
