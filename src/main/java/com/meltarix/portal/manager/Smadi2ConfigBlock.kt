/*
 * Copies the smadi2Json enabled flag from the remote config document into Smadi2DataStoreManager
 * and reads the stored SMADI2 enabled state back. A write blocks until it is saved, and the
 * suspend readers each take the current value of the combined enabled flow.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Reusable
class Smadi2ConfigBlock(private val smadi2DataStoreManager: Lazy<Smadi2DataStoreManager>) :
        ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val smadi2Config = configDocument.smadi2Json
        Timber.d("Got smadi2Json configuration: %s", smadi2Config.toString())
        // runBlocking blocks the calling thread until the DataStore edit completes, so the flag is
        // stored before persistConfiguration returns.
        runBlocking {
            smadi2DataStoreManager.get().setIsEnabledByCocos(smadi2Config.isEnabled)
        }
    }

    override fun postConfigHook() {
    }

    /**
     * With isDebug false, which is the default, this returns false without reading storage.
     */
    suspend fun isSmadi2EnabledByDebugDrawer(isDebug: Boolean = false): Boolean = if (isDebug)
        smadi2DataStoreManager.get().debugDrawerIsSmadi2EnabledFlow.first()
    else false

    suspend fun isEnabledByCocos(): Boolean = smadi2DataStoreManager.get().debugDrawerIsSmadi2EnabledFlow.first()
}
