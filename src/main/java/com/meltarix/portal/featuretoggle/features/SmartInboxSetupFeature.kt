/*
 * Feature toggle for the Smart Inbox settings entry. It is limited to accounts the Smart Inbox
 * brand matcher supports and switched by the settings flag in the Smart Inbox config block.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher

/**
 * Smart Inbox setup feature
 */
class SmartInboxSetupFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
) : Feature {
    override fun isAvailableForAccount(account: Account): Boolean = smartInboxAccountBrandMatcher.isAccountSupported(account)

    override fun isEnabledByConfig(): Boolean = smartInboxConfigBlock.isSmartInboxSettingsEnabled

    /**
     * Always false, so only the config and account checks matter.
     */
    override fun isEnabledByOverride(): Boolean = false
}
