/*
 * Decides when the OneInbox feature applies: the config block's flag enables it, account
 * availability needs two account flags, and an override never enables it.
 */
package com.meltarix.portal.modules

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock
import com.meltarix.portal.oneinbox.OneInboxPreferences

class OneInboxFeature(
    private val configBlock: FeaturesConfigBlock,
    private val oneInboxPreferences: OneInboxPreferences
) : Feature {

    override fun isEnabledByConfig(): Boolean {
        return configBlock.isOneInboxEnabled
    }

    override fun isAvailableForAccount(account: Account): Boolean {
        // Both flags must be true, so an active but unchosen account counts as unavailable.
        return account.isOneInboxActive && account.isOneInboxChosen
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }

}
