/*
 * Traffic control toggle where both the per-account check and the config check return the same
 * FeaturesConfigBlock flag, so the account argument has no effect.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

/**
 * Traffic control feature
 */
class TrafficControlFeature(
    private val configBlock: FeaturesConfigBlock,
) : Feature {
    override fun isAvailableForAccount(account: Account) = configBlock.isTrafficControlEnabled

    override fun isEnabledByConfig() = configBlock.isTrafficControlEnabled

    override fun isEnabledByOverride(): Boolean = false
}
