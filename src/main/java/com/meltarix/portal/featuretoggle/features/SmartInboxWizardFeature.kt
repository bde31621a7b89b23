/*
 * Feature toggle covering the Smart Inbox wizard's entry points. It is gated per account by the
 * Smart Inbox brand matcher and by the wizard flag in the Smart Inbox config block.
 * SmartInboxWizardOnAppStartFeature also requires that same flag.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher

/**
 * Feature for smart inbox wizard.
 * Including all entry points
 */
class SmartInboxWizardFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
) : Feature {
    override fun isAvailableForAccount(account: Account): Boolean = smartInboxAccountBrandMatcher.isAccountSupported(account)

    override fun isEnabledByConfig(): Boolean = smartInboxConfigBlock.isSmartInboxWizardEnabled

    /**
     * No override path enables the wizard.
     */
    override fun isEnabledByOverride(): Boolean = false
}
