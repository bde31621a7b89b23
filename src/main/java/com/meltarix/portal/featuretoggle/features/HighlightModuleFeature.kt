/*
 * Highlight module toggle, set by config alone; every account qualifies and no override exists.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class HighlightModuleFeature(private val featuresConfigBlock: FeaturesConfigBlock) : Feature {

    /**
     * BreakingNewsAlwaysSubscribed reads this same flag as one of its two conditions.
     */
    override fun isEnabledByConfig(): Boolean = featuresConfigBlock.isHighlightModuleEnabled()

    override fun isAvailableForAccount(account: Account): Boolean = true

    override fun isEnabledByOverride(): Boolean = false
}
