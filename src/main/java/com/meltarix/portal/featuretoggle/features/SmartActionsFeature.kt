/*
 * Feature toggle for Smart Actions that pairs a per-account check, delegated to the Smart Inbox
 * brand matcher, with the Smart Actions flag from the Smart Inbox config block.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher

/**
 * Smart Actions feature
 */
class SmartActionsFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
) : Feature {
    /**
     * Uses the same brand check as the other Smart Inbox features, so accounts are filtered
     * identically across them.
     */
    override fun isAvailableForAccount(account: Account): Boolean = smartInboxAccountBrandMatcher.isAccountSupported(account)

    override fun isEnabledByConfig(): Boolean = smartInboxConfigBlock.isSmartActionsEnabled

    /**
     * Hard-wired off, so no override path turns Smart Actions on.
     */
    override fun isEnabledByOverride(): Boolean = false
}
