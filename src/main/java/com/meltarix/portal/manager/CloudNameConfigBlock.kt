package com.meltarix.portal.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.core.store.CloudNameABTestStore
import kotlinx.coroutines.runBlocking

/**
 * ConfigBlock for the Cloud Name A/B Test
 */
@ExcludeFromJacocoGeneratedReport
@StabilityInferred(parameters = 0)
class CloudNameConfigBlock(private val cloudNameABTestStore: CloudNameABTestStore) :
    ConfigBlock<ConfigDocument> {

    /**
     * Runs blocking because ConfigBlock.persistConfiguration is not a suspend function.
     */
    override fun persistConfiguration(configDocument: ConfigDocument) {
        runBlocking {
            // Blocks until the variant is stored, so the next read of the store sees it.
            cloudNameABTestStore.setCloudNameVariant(
                configDocument.cloudNameABTest.cloudNameVariant,
            )
        }
    }

    /**
     * Nothing to do after persisting.
     */
    override fun postConfigHook() {}

    /**
     * See [CloudNameABTestStore.getCloudNameVariant]
     * @return the test group for the User from the Cloud Name A/B test, or null if it is empty.
     */
    suspend fun getCloudNameVariantTestGroup(): String? {
        val testGroup = cloudNameABTestStore.getCloudNameVariant().testGroup
        // An empty test group becomes null, so callers treat "no group" and "empty" alike.
        return testGroup.ifEmpty { null }
    }
}
