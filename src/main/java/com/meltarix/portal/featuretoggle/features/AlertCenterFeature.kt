/*
 * Turns the alert center on from its config block, limited to accounts of certain brands, with no
 * override that can enable it.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.AlertCenterFeatureConfigBlock

class AlertCenterFeature(private val configBlock: AlertCenterFeatureConfigBlock) : Feature {
    override fun isAvailableForAccount(account: Account): Boolean {
        // Only brand values 5 and 1 pass; every other brand returns false.
        return setOf(5, 1).contains(account.brand)
    }

    override fun isEnabledByConfig(): Boolean =
        configBlock.isAlertCenterEnabled()

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
