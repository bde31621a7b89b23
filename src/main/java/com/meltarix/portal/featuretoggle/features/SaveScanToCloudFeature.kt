/*
 * Gates saving scans to the cloud: the features config block switches it, accounts need the CLOUD
 * capability, and the override is fixed at false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

@ExcludeFromJacocoGeneratedReport
class SaveScanToCloudFeature(
    private val featuresConfigBlock: FeaturesConfigBlock,
    private val preferences: Preferences
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // A null capability set counts as lacking CLOUD, so such accounts get false rather than an
        // exception.
        return account.capabilities?.contains(Capability.CLOUD) ?: false
    }

    override fun isEnabledByConfig(): Boolean {
        return featuresConfigBlock.isSaveScanToCloudEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
