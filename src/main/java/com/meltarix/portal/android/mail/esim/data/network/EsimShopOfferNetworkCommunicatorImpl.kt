/*
 * Performs the eSim shop URL decoration call through the authenticated plumbing of
 * ModuleNetworkCommunicator. decorateEsimOfferUrl passes executeNetworkCallable a lambda that
 * takes a token, the REST interface type and a scope hinted by pacExposer.esimShopAtHint. The
 * lambda uses esimShopOfferService, which initRetrofitService must build first;
 * isRetrofitServiceReady reports whether that has happened.
 */
package com.meltarix.portal.android.mail.esim.data.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import java.util.Objects
import okhttp3.OkHttpClient
import retrofit2.Response

/**
 * Real implementation that acts as a bridge between the application API and the APIs exposed by the eSim shop microservice.
 */
class EsimShopOfferNetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
) : ModuleNetworkCommunicator(networkCommunicator), EsimShopOfferNetworkCommunicator {

    private lateinit var esimShopOfferService: EsimShopOfferRestInterface

    private val esimShopOfferOAuthScope: ModuleNetworkCommunicator.OAuthScopeProvider.ByHint =
        ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { resolver ->
            resolver.pacExposer.esimShopAtHint
        }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // True only after a build, and only for a type the built service implements:
        // EsimShopOfferRestInterface gives true, while an unrelated interface gives false.
        return this::esimShopOfferService.isInitialized && retrofitInterfaceType.isInstance(
            esimShopOfferService
        )
    }

    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>,
    ) {
        // Without a base URI from the PACs there is no host to build against, so this fails with
        // RequestException.
        if (pacExposer.esimShopBaseUri == null) {
            throw RequestException("PACs does not contain eSim shop base URI, can not initRetrofitService")
        }

        // isAssignableFrom accepts EsimShopOfferRestInterface or any supertype of it, such as Any;
        // other types fall through to IllegalArgumentException.
        if (retrofitInterfaceType.isAssignableFrom(EsimShopOfferRestInterface::class.java)) {
            // newBuilder().build() gives a client with the injected client's settings for this
            // service.
            esimShopOfferService = RetrofitServiceBuilder(
                applicationContext, Objects.requireNonNull(pacExposer.esimShopBaseUri)
            )
                .setOkHttpClient(okHttpClient.newBuilder().build())
                .build(EsimShopOfferRestInterface::class.java)
        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override suspend fun decorateEsimOfferUrl(undecorated: String): Response<TargetUrl> =
        executeNetworkCallable(
            { token ->
                val url = TargetUrl(undecorated)
                // Only the token and body are passed; Accept and Content-Type keep the interface
                // defaults.
                esimShopOfferService.decorateEsimOfferUrl(
                    accessToken = token,
                    request = url
                )
            },
            EsimShopOfferRestInterface::class.java,
            esimShopOfferOAuthScope
        )
}
