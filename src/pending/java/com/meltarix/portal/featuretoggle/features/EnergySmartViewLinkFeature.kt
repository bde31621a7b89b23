/*
 * Feature toggle for the energy smart view link, driven only by its smart inbox config flag.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock

class EnergySmartViewLinkFeature(private val smartInboxConfigBlock: SmartInboxConfigBlock) : Feature {
    override fun isEnabledByConfig(): Boolean =
        smartInboxConfigBlock.isEnergySmartViewLinkEnabled
    /**
     * There is no local override, so only config can enable it.
     */
    override fun isEnabledByOverride(): Boolean =
        false

    /**
     * Uses the same account check as the energy smart view.
     */
    override fun isAvailableForAccount(account: Account): Boolean = account.isSmartInboxEnergyActive
}
