/*
 * Toggle for always-subscribed breaking news, set by config alone, with every account qualifying
 * and no override.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class BreakingNewsAlwaysSubscribed(private val configBlock: FeaturesConfigBlock) : Feature {

    /**
     * Also requires the highlight module, so turning highlights off turns this off too.
     */
    override fun isEnabledByConfig(): Boolean = configBlock.isHighlightModuleEnabled() &&
        configBlock.isBreakingNewsAlwaysSubscribed()

    override fun isAvailableForAccount(account: Account): Boolean = true

    override fun isEnabledByOverride(): Boolean = false
}
