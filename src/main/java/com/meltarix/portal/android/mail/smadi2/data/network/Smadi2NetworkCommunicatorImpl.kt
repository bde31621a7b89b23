/*
 * Sends the three ad requests for one account through a REST service that is built on demand,
 * using the shared request handling of ModuleNetworkCommunicator. initRetrofitService fills
 * smadiService; until then isRetrofitServiceReady reports false and every request lambda throws
 * ServiceNotInitializedException. Each request method picks an accept type from the header
 * provider. It then passes executeNetworkCallable a lambda, the SmadiRestInterface type and the
 * same OAuth scope. The lambda forwards the request, the value it receives, a fixed request media
 * type and that accept type to the service.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.mail.smadi2.data.network.header.Smadi2HeaderProvider
import com.meltarix.portal.android.mail.smadi2.model.GetAdPlacementRequest
import com.meltarix.portal.android.mail.smadi2.model.GetEndlessInboxAdsRequest
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import dagger.Lazy

import retrofit2.Response

class Smadi2NetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val smadiServiceProvider: Lazy<SmadiServiceProvider>,
    private val smadi2HeaderProvider: Smadi2HeaderProvider
) : ModuleNetworkCommunicator(networkCommunicator), Smadi2NetworkCommunicator {

    /**
     * Stays null until initRetrofitService succeeds; a later successful init replaces it.
     */
    private var smadiService: SmadiRestInterface? = null

    /**
     * The scope is resolved from the smAdi2XAtHint of the pacExposer it is handed, so all three
     * requests share one scope.
     */
    private val smadi2OAuthScope = ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { it.pacExposer.smAdi2XAtHint }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance is false for null, so this stays false until a service has been created.
        return retrofitInterfaceType.isInstance(smadiService)
    }

    @Throws(RequestException::class)
    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Without a base URI no service is built, and smadiService keeps its previous value.
        if (pacExposer.smAdi2XBaseUri == null) {
            throw RequestException("PACs does not contain a smAdi2.X Adition Uri, can not initRetrofitService")
        }
        // Accepts SmadiRestInterface or any supertype of it, so asking for Any::class.java also
        // builds the service.
        if (retrofitInterfaceType.isAssignableFrom(SmadiRestInterface::class.java)) {
            // Lazy.get creates the provider on the first init only; later inits reuse it.
            smadiService = smadiServiceProvider.get().provideSmadiService(pacExposer)
        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    @Throws(RequestException::class)
    override suspend fun getInboxAds(getInboxAdsRequest: GetInboxAdsRequest, onlyDebugAdition: Boolean): Response<Smadi2Response> {
        val section = getInboxAdsRequest.aditionContext.section
        // The accept type depends on the section of the request's aditionContext.
        val acceptType = smadi2HeaderProvider.acceptTypeIba(section)

        return executeNetworkCallable(
            {
                // A null service becomes an exception instead of a null Response.
                smadiService?.getInboxAds(getInboxAdsRequest, it, "application/vnd.1and1.mms.adsrequest-v1+json", acceptType)
                    ?: throw ServiceNotInitializedException(Smadi2XRestInterface::class.java)
            },
            SmadiRestInterface::class.java,
            smadi2OAuthScope
        )
    }

    @Throws(RequestException::class)
    override suspend fun getAdPlacement(adPlacementRequest: GetAdPlacementRequest): Response<Smadi2Response> {
        val section = adPlacementRequest.aditionContext.section
        val acceptType = smadi2HeaderProvider.acceptTypeAdPlacement(section)

        return executeNetworkCallable(
            {
                smadiService?.getAdPlacement(adPlacementRequest, it, "application/vnd.1and1.mms.adplacementrequest-v1+json", acceptType)
                    ?: throw ServiceNotInitializedException(Smadi2XRestInterface::class.java)
            },
            SmadiRestInterface::class.java,
            smadi2OAuthScope
        )
    }

    @Throws(RequestException::class)
    override suspend fun getEndlessIbaInboxAds(getEndlessInboxAdsRequest: GetEndlessInboxAdsRequest, onlyDebugAdition: Boolean): Response<Smadi2Response> {
        // This request carries no section, so its accept type comes from a call with no arguments.
        val acceptType = smadi2HeaderProvider.acceptTypeEndlessIba()

        return executeNetworkCallable(
            {
                smadiService?.getEndlessIbaInboxAds(getEndlessInboxAdsRequest, it, "application/vnd.1and1.mms.inboxadrequest-v1+json", acceptType)
                    ?: throw ServiceNotInitializedException(Smadi2XRestInterface::class.java)
            },
            SmadiRestInterface::class.java,
            smadi2OAuthScope
        )
    }
}
