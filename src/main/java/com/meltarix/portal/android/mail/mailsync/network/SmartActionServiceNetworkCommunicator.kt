/*
 * Fetches smart actions for one mail from the service whose base URI the PACs expose as
 * sidContractsUri. The Retrofit interface is built through initRetrofitService, and
 * isRetrofitServiceReady reports whether that has happened. getSmartActions runs its request
 * through the inherited blocking executor, with the OAuth scope taken from sidContractsAtHint.
 */
package com.meltarix.portal.android.mail.mailsync.network

import android.content.Context
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import java.util.Objects
import okhttp3.OkHttpClient
import retrofit2.Response

class SmartActionServiceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator) {

    /**
     * Null until initRetrofitService runs, so isInstance in isRetrofitServiceReady returns false
     * before then.
     */
    private var smartActionsService: SmartActionServiceRestInterface? = null

    private val smartActionsOAuthScope = OAuthScopeProvider.ByHint { pacsAndResolver ->
        pacsAndResolver.pacExposer.sidContractsAtHint
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return retrofitInterfaceType.isInstance(smartActionsService)
    }

    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>
    ) {
        // Accepts the interface itself or any supertype of it. The requireNonNull on the URI
        // throws if the PACs lack sidContractsUri.
        if (retrofitInterfaceType.isAssignableFrom(SmartActionServiceRestInterface::class.java)) {
            smartActionsService = RetrofitServiceBuilder(
                applicationContext,
                Objects.requireNonNull(pacExposer.sidContractsUri)
            ).setOkHttpClient(okHttpClient)
                .build(SmartActionServiceRestInterface::class.java)
        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    /**
     * JvmOverloads gives Java callers overloads that default language to "de" and
     * enforceDemoResponse to false.
     */
    @JvmOverloads
    fun getSmartActions(
        mailId: String,
        language: String = "de",
        enforceDemoResponse: Boolean = false
    ): Response<SmartActionsResponse> {
        return executeNetworkCallableBlocking(
            {
                // Rejects any mailId containing "../" with IllegalArgumentException before a
                // request is built.
                require(!mailId.contains("../")) { "mailId should not contain the path, but is: $mailId" }
                smartActionsService?.smartactions(
                    it, language, mailId, enforceDemoResponse
                ) ?: throw ServiceNotInitializedException(SmartActionServiceRestInterface::class.java)
            },
            SmartActionServiceRestInterface::class.java,
            smartActionsOAuthScope
        )
    }
}
