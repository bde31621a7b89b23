/*
 * Toggles the IapFacadeService feature app-wide from the features config block; it never turns on
 * by override.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class IapFacadeServiceFeature(private val featuresConfigBlock: FeaturesConfigBlock) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // Availability is not defined per account, so any call throws IllegalStateException;
        // callers must read the config-driven state.
        throw IllegalStateException("IapFS feature isn't available per account, use isEnabled instead")
    }

    override fun isEnabledByConfig(): Boolean =
        featuresConfigBlock.isIapFacadeServiceEnabled

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
