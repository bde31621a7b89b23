/*
 * Feature toggle for hiding the app bar and navigation bar on scroll: every account qualifies, the
 * FeaturesConfigBlock flag alone decides, and the override never enables it.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

/**
 * Scroll to hide NavigationBar feature
 */
class ScrollToHideAppBarNavigationBarFeature(
    private val configBlock: FeaturesConfigBlock,
) : Feature {
    override fun isAvailableForAccount(account: Account) = true

    override fun isEnabledByConfig() = configBlock.isScrollToHideBarsEnabled

    override fun isEnabledByOverride(): Boolean = false
}
