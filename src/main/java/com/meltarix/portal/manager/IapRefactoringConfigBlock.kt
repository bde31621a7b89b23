/*
 * Copies the IAP refactoring enabled flag from a fetched config document into IapRefactoringConfig
 * when this ConfigBlock persists configuration; its post-config hook does nothing.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.iap.featureconfig.IapRefactoringConfig

import kotlinx.coroutines.runBlocking

class IapRefactoringConfigBlock(
    private val iapRefactoringConfig: IapRefactoringConfig,
) : ConfigBlock<ConfigDocument> {
    override fun persistConfiguration(configDocument: ConfigDocument) {
        // runBlocking blocks the calling thread until the setter finishes, so persistConfiguration
        // returns only after the flag is stored.
        runBlocking {
            iapRefactoringConfig.setEnabledByCocos(configDocument.iapRefactoringConfig.isEnabled)
        }
    }

    @ExcludeFromJacocoGeneratedReport
    override fun postConfigHook() {}
}
