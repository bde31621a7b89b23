/*
 * Reports the NetId feature from the features config block alone; the override is fixed off, and
 * every account counts as available.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class NetIdFeature(
    private val configBlock: FeaturesConfigBlock
) : Feature {
    override fun isEnabledByConfig(): Boolean {
        return configBlock.isNetIdFeatureEnabled
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }

    override fun isAvailableForAccount(account: Account) = true
}
