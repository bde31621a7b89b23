/*
 * Copies the eSIM settings from a remote config document into an eSIM data store, which is wrapped
 * in a dagger Lazy so it is resolved on the first get() call. persistConfiguration reads the
 * document's eSimJson, logs it at debug level, then writes each field through the store's setters.
 * postConfigHook does nothing.
 */
package com.meltarix.portal.manager

import androidx.compose.runtime.internal.StabilityInferred
import com.meltarix.portal.android.mail.esim.data.local.ESimDataStoreManager
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * ConfigBlock for the eSIM-Feature
 */
@Reusable
@StabilityInferred(parameters = 0)
class ESimConfigBlock(
    private val eSimDataStoreManager: Lazy<ESimDataStoreManager>,
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val eSimJson = configDocument.eSimJson

        Timber.d("Got eSimJson configuration: %s", eSimJson.toString())

        // runBlocking keeps persistConfiguration synchronous, because the calling thread waits
        // until every suspending setter below has finished.
        runBlocking {
            with(eSimDataStoreManager.get()) {
                setIsEnabledByCocos(eSimJson.isEnabled)
                setDefaultUrlIfESimSupportedByCocos(eSimJson.defaultUrlIfESimSupported)
                setDefaultUrlIfESimNotSupportedByCocos(eSimJson.defaultUrlIfESimNotSupported)
                setAlternativeBrandUrlIfESimSupported(eSimJson.alternativeBrandUrlIfEsimSupported)
                setAlternativeBrandUrlIfESimNotSupported(
                    eSimJson.alternativeBrandUrlIfEsimNotSupported,
                )
                setUrlIfESimSupportedForPremiumByCocos(
                    eSimJson.urlIfESimSupportedAndPremium,
                )
                setUrlRegexByCocos(eSimJson.urlRegex)
            }
        }
    }

    override fun postConfigHook() {
        // Ignore
    }
}
