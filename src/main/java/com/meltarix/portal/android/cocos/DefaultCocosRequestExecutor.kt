/*
 * Runs a lookup by building a new Retrofit client and CocosBackend on every call. Configuration
 * values are read at that moment, and the supplied OkHttpClient is shared. The request runs
 * synchronously, so the callback fires before executeCocosRequest returns. By default it uses the
 * published endpoint and AppConfigurationType.
 */
package com.meltarix.portal.android.cocos

import com.meltarix.portal.android.cocos.configurationtypes.AppConfigurationType
import com.meltarix.portal.android.cocos.configurationtypes.ConfigurationType
import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

open class DefaultCocosRequestExecutor<DOCUMENT> @JvmOverloads constructor(
    private val cocosConfiguration: CocosConfiguration,
    private val cocosType: CocosType,
    private val useDraftCocos: Boolean = false,
    private val configType: ConfigurationType = AppConfigurationType(),
    private val okHttpClient: OkHttpClient
) : CocosRequestExecutor<DOCUMENT> {

    override fun executeCocosRequest(callback: CocosCallback<DOCUMENT>) {
        CocosBackend(
            createCocosRestInterface(),
            configType,
            cocosConfiguration.cocosBundleId,
            useDraftCocos,
            callback,
            cocosType
        ).executeCocosRequest(cocosConfiguration.cocosContext)
    }

    private fun createCocosRestInterface(): CocosRestInterface =
        Retrofit.Builder()
            .baseUrl((cocosConfiguration.cocosEndpointUrl.appendSlashIfNecessary()))
            .addConverterFactory(JacksonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(CocosRestInterface::class.java)

    private fun String.appendSlashIfNecessary(): String =
        if (endsWith("/")) {
            this
        } else {
            "$this/"
        }
}
