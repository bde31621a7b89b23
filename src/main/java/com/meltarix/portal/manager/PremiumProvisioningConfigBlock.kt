/*
 * Config block that copies the premium provisioning delay from a fetched config document into
 * provisioning storage; its post-config hook does nothing.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.mail.premium.provision.data.PremiumProvisioningDataStorage
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Reusable

@Reusable
class PremiumProvisioningConfigBlock(
    private val premiumProvisioningDataStorage: PremiumProvisioningDataStorage
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // The delay is stored as the document's seconds value, passed on without conversion.
        premiumProvisioningDataStorage.setPremiumProvisioningDelay(configDocument.premiumProvisioning.delaySeconds)
    }

    override fun postConfigHook() {
        // Not necessary for now
    }
}
