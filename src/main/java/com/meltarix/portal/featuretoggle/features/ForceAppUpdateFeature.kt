/*
 * Forced app update applies to every account and is switched only by the features config flag, as
 * the override never returns true.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class ForceAppUpdateFeature(private val configBlock: FeaturesConfigBlock) : Feature {
    override fun isAvailableForAccount(account: Account): Boolean {
        return true
    }

    override fun isEnabledByConfig(): Boolean =
        configBlock.isForceAppUpdateEnabled

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
