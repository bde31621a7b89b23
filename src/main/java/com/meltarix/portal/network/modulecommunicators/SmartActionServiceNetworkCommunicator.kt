/*
 * Fetches smart actions for one mail through the blocking execution path inherited from
 * ModuleNetworkCommunicator. getSmartActions gives executeNetworkCallableBlocking a lambda, the
 * interface type and a scope provider. The lambda receives an OAuth token and calls the Retrofit
 * service held in smartActionsService. That field stays null until initRetrofitService builds it
 * from the PacExposer's sidContractsUri, and isRetrofitServiceReady reports whether it exists.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.mailsync.network.SmartActionServiceRestInterface
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient

import retrofit2.Response

class SmartActionServiceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
) : ModuleNetworkCommunicator(networkCommunicator) {

    /**
     * Picks the OAuth scope by hint, read from sidContractsAtHint on the PacExposer inside the
     * given PacsAndResolver.
     */
    private val smartActionsOAuthScope =
        OAuthScopeProvider.ByHint { pacsAndResolver: PacsAndResolver ->
            pacsAndResolver.pacExposer.sidContractsAtHint
        }

    /**
     * Calls [smartactions](SmartActionServiceRestInterface.smartactions) and executes it blockingly in the same thread.
     * @param mailId Uid of the mail for which the smart actions response will be downloaded.
     * @param language The language of the ressource text that will be fetched from the server.
     * @param enforceDemoResponse Indicates whether a demo response should be returned.
     * @return the response of the service.
     */
    @JvmOverloads
    @Throws(RequestException::class)
    fun getSmartActions(
        mailId: String,
        language: String = DEFAULT_LANGUAGE,
        enforceDemoResponse: Boolean = false
    ): Response<SmartActionsResponse>? {
        // The mailId check runs inside the callable, so a value such as "x/../y" throws
        // IllegalArgumentException only when the callable executes, before the smart actions call;
        // oauthToken!! throws if the token is null, and a still-null service gives
        // ServiceNotInitializedException.
        return executeNetworkCallableBlocking(
            networkCallable = { oauthToken ->
                require(!mailId.contains("../")) { "mailId should not contain the path, but is: $mailId" }
                smartActionsService?.smartactions(
                    accessToken = oauthToken!!,
                    language = language,
                    mailId = mailId,
                    enforceDemoResponse = enforceDemoResponse
                ) ?: throw ServiceNotInitializedException(SmartActionServiceRestInterface::class.java)
            },
            retrofitInterfaceType = SmartActionServiceRestInterface::class.java,
            oAuthScopeProvider = smartActionsOAuthScope
        )
    }

    /**
     * Null until initRetrofitService succeeds; each successful call replaces it with a newly built
     * service.
     */
    private var smartActionsService: SmartActionServiceRestInterface? = null

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // isAssignableFrom accepts SmartActionServiceRestInterface itself or any supertype of it,
        // such as Any; every other type throws.
        if (retrofitInterfaceType.isAssignableFrom(SmartActionServiceRestInterface::class.java)) {
            smartActionsService = RetrofitServiceBuilder(applicationContext, pacExposer.sidContractsUri)
                .setOkHttpClient(okHttpClient)
                .build(SmartActionServiceRestInterface::class.java)
        } else {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // False while the field is null, because isInstance(null) is false, and also false for a
        // type the built service does not implement.
        return retrofitInterfaceType.isInstance(smartActionsService)
    }

    private companion object {
        private const val DEFAULT_LANGUAGE = "de"
    }
}
