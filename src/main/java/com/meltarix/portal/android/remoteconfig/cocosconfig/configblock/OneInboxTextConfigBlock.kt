/*
 * Saves the one-inbox text section of a fetched config document into a lazily created data store
 * manager, and exposes the stored values as flows. persistConfiguration writes the values, and the
 * getters read them back from the same manager.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.OneInboxTextJson
import dagger.Lazy
import dagger.Reusable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Reusable
class OneInboxTextConfigBlock(
    private val oneInboxTextDataStoreManager: Lazy<OneInboxTextDataStoreManager>
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val oneInboxTextJson: OneInboxTextJson = configDocument.oneInboxText
        Timber.d("Got OneInboxText configuration: %s", oneInboxTextJson.toString())
        // runBlocking blocks the calling thread until the setters in the block finish.
        runBlocking {
            oneInboxTextDataStoreManager.get().run {
                // The isEnabled flag is stored as the spotlight setting, which isSpotLightEnabled
                // reads back.
                setSpotLightEnabled(oneInboxTextJson.isEnabled)
                setOneInboxOnText(oneInboxTextJson.oneInboxOnText)
                setOneInboxOffText(oneInboxTextJson.oneInboxOffText)
            }
        }
    }

    /**
     * Nothing happens after the config is saved.
     */
    override fun postConfigHook() {
    }

    /**
     * Dagger Lazy creates the manager on the first get() call, whether from a write or a read, and
     * reuses it after that.
     */
    fun getOneInboxOffText(): Flow<String?> = oneInboxTextDataStoreManager.get().oneInboxOffTextFlow
    fun getOneInboxOnText(): Flow<String?> = oneInboxTextDataStoreManager.get().oneInboxOnTextFlow
    fun isSpotLightEnabled(): Flow<Boolean> = oneInboxTextDataStoreManager.get().isSpotLightEnabledFlow
}
