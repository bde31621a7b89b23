/*
 * Builds the mail-settings Retrofit service on demand and runs get, delete and post calls for one
 * boolean setting through the inherited executeNetworkCallable. Each call passes
 * MailSettingsRestInterface as the required service type and the mail-service OAuth scope. It then
 * receives an auth header in its lambda and invokes the stored service. The service field stays
 * null until initRetrofitService has built it. Every call lambda throws
 * ServiceNotInitializedException if the field is still null when invoked.
 */
package com.meltarix.portal.network

import android.content.Context
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import com.meltarix.portal.network.interfaces.MailSettingsRestInterface
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * NetworkCommunicator responsible for the settings from users' mailboxes.
 */
class SettingsNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator) {
    /**
     * Null until initRetrofitService runs; isRetrofitServiceReady and every call lambda read it.
     */
    private var mailSettingsRestService: MailSettingsRestInterface? = null
    /**
     * Scope taken from the PAC exposer's mail-service hint and shared by all three calls.
     */
    private val mailSettingsOAuthScope =
        ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { resolver -> resolver.pacExposer.mailServiceAtHint }

    /**
     * False while the field is null, since isInstance(null) is false.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return retrofitInterfaceType.isInstance(mailSettingsRestService)
    }

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Accepts MailSettingsRestInterface or any supertype of it; any other requested type
        // throws below.
        if (retrofitInterfaceType.isAssignableFrom(MailSettingsRestInterface::class.java)) {
            // Requires a mail base URI; a null one fails here with a NullPointerException before
            // any service is built.
            val mailBaseUri = pacExposer.mailServiceBaseUri!!
            mailSettingsRestService = RetrofitServiceBuilder(applicationContext, mailBaseUri)
                .setOkHttpClient(okHttpClient)
                .build(MailSettingsRestInterface::class.java)
        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    suspend fun getSetting(setting: Setting): Response<Boolean> {
        return executeNetworkCallable({ authHeader ->
            mailSettingsRestService?.getSetting(authHeader, "text/plain", setting.key)
                ?: throw ServiceNotInitializedException(MailSettingsRestInterface::class.java)
        }, MailSettingsRestInterface::class.java, mailSettingsOAuthScope)
    }

    suspend fun deleteSetting(setting: Setting): Response<ResponseBody> {
        return executeNetworkCallable({ authHeader ->
            mailSettingsRestService?.deleteSetting(authHeader, setting.key)
                ?: throw ServiceNotInitializedException(MailSettingsRestInterface::class.java)
        }, MailSettingsRestInterface::class.java, mailSettingsOAuthScope)
    }

    suspend fun postSetting(setting: Setting, value: Boolean): Response<ResponseBody> {
        return executeNetworkCallable({ authHeader ->
            mailSettingsRestService?.postSetting(authHeader, "text/plain", "text/plain", setting.key, value)
                ?: throw ServiceNotInitializedException(MailSettingsRestInterface::class.java)
        }, MailSettingsRestInterface::class.java, mailSettingsOAuthScope)
    }
}
