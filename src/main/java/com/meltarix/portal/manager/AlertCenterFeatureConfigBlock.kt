package com.meltarix.portal.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.mail.alertcenter.data.local.AlertCenterDataStoreManager
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/**
 * Config block for the alert center feature.
 *
 * @param alertCenterDataStoreManager the [AlertCenterDataStoreManager]
 */
@StabilityInferred(parameters = 0)
class AlertCenterFeatureConfigBlock(
    private val alertCenterDataStoreManager: Lazy<AlertCenterDataStoreManager>,
) : ConfigBlock<ConfigDocument> {
    /**
     * Returns the enabled flag for the alert center.
     * @return true if enabled, otherwise false.
     */
    fun isAlertCenterEnabled(): Boolean = runBlocking {
        // Blocks the calling thread until the data store emits its first value, so avoid calling
        // it on the main thread.
        alertCenterDataStoreManager.get().isAlertCenterFeatureEnabled().first()
    }

    override fun persistConfiguration(configDocument: ConfigDocument) {
        runBlocking {
            // A document with no features section, or with the flag unset, stores false and
            // disables the alert center.
            alertCenterDataStoreManager.get().setCocosAlertCenterFeatureEnabled(
                configDocument.features?.alertCenterEnabled ?: false,
            )
        }
    }

    /**
     * Nothing to do after persisting, since the flag is read on demand from the data store.
     */
    override fun postConfigHook() {
        // Do nothing
    }
}
