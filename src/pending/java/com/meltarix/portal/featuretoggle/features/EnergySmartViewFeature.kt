/*
 * Feature toggle for the energy smart view. It is enabled only through the smart inbox config flag
 * and never by a local override.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock

class EnergySmartViewFeature(private val smartInboxConfigBlock: SmartInboxConfigBlock) : Feature {
    override fun isEnabledByConfig(): Boolean =
        smartInboxConfigBlock.isEnergySmartViewEnabled
    override fun isEnabledByOverride(): Boolean =
        false

    /**
     * Limits availability to accounts whose smart inbox energy flag is active.
     */
    override fun isAvailableForAccount(account: Account): Boolean = account.isSmartInboxEnergyActive
}
