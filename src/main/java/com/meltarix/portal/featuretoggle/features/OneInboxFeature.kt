/*
 * Gates the one-inbox feature by the features config block, limited to accounts where one-inbox is
 * both active and chosen; the override always returns false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock
import com.meltarix.portal.oneinbox.OneInboxPreferences

class OneInboxFeature(
    private val configBlock: FeaturesConfigBlock,
    private val oneInboxPreferences: OneInboxPreferences
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // Both flags must hold; an active but unchosen one-inbox gives false.
        return account.isOneInboxActive() && account.isOneInboxChosen()
    }

    override fun isEnabledByConfig(): Boolean {
        return configBlock.isOneInboxEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
