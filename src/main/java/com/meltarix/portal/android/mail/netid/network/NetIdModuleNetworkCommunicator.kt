/*
 * Module network communicator for NetId REST calls. It holds two Retrofit services, one for
 * shared-login URLs and one for client info, each built from a PAC-provided base URL with the
 * injected OkHttp client. Each public request passes a callable, the interface type and the NetId
 * access-token hint to the inherited executeNetworkCallable. Each callable throws
 * ServiceNotInitializedException if its service field is still null when it runs.
 */
package com.meltarix.portal.android.mail.netid.network

import android.content.Context

import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.netid.network.api.ClientInfoUrlResponse
import com.meltarix.portal.android.mail.netid.network.api.NetIdClientInfoRestInterface
import com.meltarix.portal.android.mail.netid.network.api.NetIdSharedLoginTokenRestInterface
import com.meltarix.portal.android.mail.netid.network.api.SharedLoginPayload
import com.meltarix.portal.android.mail.netid.network.api.SharedLoginUrlResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient

import retrofit2.Response

import timber.log.Timber

class NetIdModuleNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator) {

    /**
     * Stays null until initRetrofitService creates it; both the readiness check and the request
     * callables read these fields.
     */
    private var clientInfoService: NetIdClientInfoRestInterface? = null
    private var sharedLoginService: NetIdSharedLoginTokenRestInterface? = null

    /**
     * Reports ready only when one of the non-null services is an instance of the requested type.
     * For example, asking for NetIdClientInfoRestInterface when only sharedLoginService exists
     * returns false.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        val serviceList = listOfNotNull(
            sharedLoginService,
            clientInfoService
        )
        if (serviceList.isEmpty()) {
            return false
        } else {
            for (service in serviceList) {
                if (retrofitInterfaceType.isInstance(service)) {
                    return true
                }
            }
        }
        return false
    }

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // The check runs from the requested type's side, so it matches when the requested type
        // equals the service interface or is a supertype of it. The shared-login branch is tried
        // first.
        if (retrofitInterfaceType.isAssignableFrom(NetIdSharedLoginTokenRestInterface::class.java)) {
            sharedLoginService =
                createRestService(
                    pacExposer.netIdSharedLoginUri,
                    NetIdSharedLoginTokenRestInterface::class.java
                )
        } else if (retrofitInterfaceType.isAssignableFrom(NetIdClientInfoRestInterface::class.java)) {
            clientInfoService =
                createRestService(
                    pacExposer.netIdClientInfoUri,
                    NetIdClientInfoRestInterface::class.java
                )
        } else {
            // Unknown types are only logged and no field changes, so isRetrofitServiceReady keeps
            // returning false for them.
            Timber.e("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    private fun <T> createRestService(baseUrl: String, service: Class<T>): T {
        return RetrofitServiceBuilder(applicationContext, baseUrl)
            .setOkHttpClient(okHttpClient)
            .build(service)
    }

    suspend fun requestSharedLoginUrl(followUrl: String, email: String): Response<SharedLoginUrlResponse> {
        return executeNetworkCallable(
            { bearerToken ->
                if (sharedLoginService != null) {
                    val sharedLoginResponse =
                        sharedLoginService?.sharedLoginUrl(
                            SharedLoginPayload(bearerToken.withoutBearer(), email, followUrl)
                        )
                    if (sharedLoginResponse != null) {
                        return@executeNetworkCallable sharedLoginResponse
                    }
                }
                throw ServiceNotInitializedException(NetIdSharedLoginTokenRestInterface::class.java)
            },
            NetIdSharedLoginTokenRestInterface::class.java,
            ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { it.pacExposer.netIdAtHint }
        )
    }

    suspend fun getClientInfo(clientId: String): Response<ClientInfoUrlResponse> {
        return executeNetworkCallable(
            { _ ->
                if (clientInfoService != null) {
                    val clientInfoResponse =
                        clientInfoService?.getNetIdPartnerName(
                            clientId
                        )
                    if (clientInfoResponse != null) {
                        return@executeNetworkCallable clientInfoResponse
                    }
                }
                throw ServiceNotInitializedException(NetIdClientInfoRestInterface::class.java)
            },
            NetIdClientInfoRestInterface::class.java,
            ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { it.pacExposer.netIdAtHint }
        )
    }

    /**
     * Falls back to an empty string when there is no PAC or no follow URI, and FollowUriBuilder
     * then rejects that string.
     */
    suspend fun getBaseFollowUrl() = networkCommunicator.requestPAC()?.pacExposer?.netIdFollowUri ?: ""

    /**
     * Keeps the second space-separated part, so "Bearer abc" gives "abc".
     */
    private fun String.withoutBearer() = split(" ")[1]
}
