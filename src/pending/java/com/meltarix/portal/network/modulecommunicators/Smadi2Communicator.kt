/*
 * Builds a Retrofit service for Smadi2RestInterface from PAC data and uses it to fetch inbox ads
 * with a blocking call. initRetrofitService must run first: it checks the PAC base URI and the
 * requested type, then stores the service in smadi2Service. isRetrofitServiceReady reports whether
 * that field holds an instance of the asked type. getInboxAds wraps the request in a
 * NetworkCallable and passes it, with a scope lambda built from the PACs, to
 * executeNetworkCallableBlocking.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.smadi2.Smadi2NetworkCommunicator
import com.meltarix.portal.android.mail.smadi2.Smadi2RestInterface
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response

@StabilityInferred(parameters = 0)
class Smadi2Communicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), Smadi2NetworkCommunicator {

    /**
     * Stays null until initRetrofitService succeeds, and while null isRetrofitServiceReady returns
     * false for every type.
     */
    private var smadi2Service: Smadi2RestInterface? = null

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        retrofitInterfaceType.isInstance(smadi2Service)

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        if (pacExposer.smAdi2BaseUri == null) {
            throw RequestException("PACs does not contain a smAdi2 Adition Uri, can not initRetrofitService")
        }

        // Only types to which Smadi2RestInterface is assignable, such as the interface itself or a
        // supertype, are accepted.
        if (!retrofitInterfaceType.isAssignableFrom(Smadi2RestInterface::class.java)) {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }

        // The HTTP client is a new OkHttpClient built from the injected one's builder.
        smadi2Service = RetrofitServiceBuilder(applicationContext, pacExposer.smAdi2BaseUri)
            .setOkHttpClient(okHttpClient.newBuilder().build())
            .build(Smadi2RestInterface::class.java)
    }

    /**
     * Resolves the PACs' smAdi2AtHint through their scopeResolver into the OAuth scope string.
     */
    private val smadi2OAuthScope: (PacsAndResolver) -> String = { pacsAndResolver ->
        pacsAndResolver.scopeResolver.resolveScope(pacsAndResolver.pacExposer.smAdi2AtHint)
    }

    @Throws(RequestException::class)
    override fun getInboxAds(getInboxAdsRequest: GetInboxAdsRequest, onlyDebugAdition: Boolean): Response<ResponseBody> {
        val networkCallable = NetworkCallable {
            // The debug Accept type is sent only when onlyDebugAdition is true. A null service
            // raises ServiceNotInitializedException rather than returning null.
            return@NetworkCallable smadi2Service?.getInboxAds(
                getInboxAdsRequest,
                it,
                accept = if (onlyDebugAdition) {
                    "application/vnd.1and1.cmms.debug-adition-param-output+json"
                } else {
                    "application/vnd.1and1.mms.inboxadresponse-v1+json"
                }
                )
                ?: throw ServiceNotInitializedException(Smadi2RestInterface::class.java)
        }

        // The interface type and scope lambda go to the inherited executor, and its
        // RequestException propagates to the caller.
        return executeNetworkCallableBlocking(networkCallable, Smadi2RestInterface::class.java, smadi2OAuthScope)
    }
}
