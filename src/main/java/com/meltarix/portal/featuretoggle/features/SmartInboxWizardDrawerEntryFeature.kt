/*
 * Defines the toggle for the smart inbox wizard entry in the drawer: the smart inbox config block
 * switches it on, the account brand matcher decides which accounts qualify, and the override path
 * stays off.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher

class SmartInboxWizardDrawerEntryFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher
) : Feature {
    override fun isEnabledByConfig(): Boolean =
            smartInboxConfigBlock.isSmartInboxWizardDrawerEntryEnabled()

    /**
     * Availability comes from the brand matcher rather than from a flag stored on the account.
     */
    override fun isAvailableForAccount(account: Account): Boolean =
            smartInboxAccountBrandMatcher.isAccountSupported(account)

    override fun isEnabledByOverride(): Boolean = false
}
