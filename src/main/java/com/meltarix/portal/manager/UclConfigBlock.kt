/*
 * Stores the UCL section of a fetched ConfigDocument by passing its enabled, capabilities and
 * supportedSections values to UclFeatureConfig.storeCocosData. postConfigHook does nothing.
 */
package com.meltarix.portal.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.mail.ucl.config.UclFeatureConfig
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import javax.inject.Provider
import kotlinx.coroutines.runBlocking

@StabilityInferred(parameters = 0)
class UclConfigBlock(
    private val uclFeatureConfigProvider: Provider<UclFeatureConfig>,
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // Provider.get runs on each persist, so the config is obtained when needed rather than
        // when this block is built.
        val uclFeatureConfig = uclFeatureConfigProvider.get()
        with(configDocument.uclJson) {
            // runBlocking blocks the calling thread until storeCocosData finishes, so
            // persistConfiguration returns only after storing completes.
            runBlocking {
                uclFeatureConfig.storeCocosData(
                    enabled = enabled,

                    capabilities = capabilities,

                    supportedSections = supportedSections
                )
            }
        }
    }

    override fun postConfigHook() {
        /* do nothing */
    }
}
