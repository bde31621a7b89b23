/*
 * Gates screen-time tracking for analytics solely through the analytics config block; every
 * account qualifies and the override is fixed at false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.AnalyticsConfigBlock
import com.meltarix.portal.featuretoggle.Feature

class ScreenTimeAnalyticsFeature(
    private val analyticsConfigBlock: AnalyticsConfigBlock
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // No account-level restriction applies to tracking.
        return true
    }

    override fun isEnabledByConfig(): Boolean {
        return analyticsConfigBlock.isScreenTimeTrackingEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
