/*
 * Gives the Smadi2 inbox-ads feature its network access. initRetrofitService builds the Retrofit
 * service from the PACs base URI and stores it, and isRetrofitServiceReady checks that stored
 * instance against a requested type. getInboxAds hands executeNetworkCallable its call block, the
 * interface class and an OAuth scope provider, and the block fails when no service has been built
 * yet.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.smadi2.Smadi2NetworkCommunicator
import com.meltarix.portal.android.mail.smadi2.Smadi2Response
import com.meltarix.portal.android.mail.smadi2.Smadi2RestInterface
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import okhttp3.OkHttpClient
import retrofit2.Response

@Suppress("LongMethod")
class Smadi2NetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
) : ModuleNetworkCommunicator(
        networkCommunicator,
    ),
    Smadi2NetworkCommunicator {
    /**
     * Resolves the OAuth scope from the PACs' smAdi2 hint, and getInboxAds passes it to
     * OAuthScopeProvider.
     */
    private val smadi2OAuthScope: (PacsAndResolver) -> String = { pacsAndResolver ->
        pacsAndResolver.scopeResolver.resolveScope(pacsAndResolver.pacExposer.smAdi2AtHint)
    }

    /**
     * Stays null until initRetrofitService succeeds, and getInboxAds needs it to be set.
     */
    private var smadi2Service: Smadi2RestInterface? = null

    /**
     * isInstance is false for null, so this returns false before initialization.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean = retrofitInterfaceType.isInstance(smadi2Service)

    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>,
    ) {
        // Both checks run before the assignment, so if either fails the previously stored service
        // stays in place.
        if (pacExposer.smAdi2BaseUri == null) {
            throw RequestException("PACs does not contain a smAdi2 Adition Uri, can not initRetrofitService")
        }
        // Accepts Smadi2RestInterface itself or any of its supertypes, and rejects every other
        // type.
        if (!retrofitInterfaceType.isAssignableFrom(Smadi2RestInterface::class.java)) {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }

        // newBuilder().build() gives a separate client object that shares the injected client's
        // configuration.
        smadi2Service =
            RetrofitServiceBuilder(applicationContext, pacExposer.smAdi2BaseUri).setOkHttpClient(okHttpClient.newBuilder().build()).build(
                Smadi2RestInterface::class.java,
            )
    }

    @Throws(RequestException::class)
    override suspend fun getInboxAds(
        getInboxAdsRequest: GetInboxAdsRequest,
        onlyDebugAdition: Boolean,
    ): Response<Smadi2Response> =
        executeNetworkCallable(
            Smadi2NetworkCommunicatorImpl@ {
                // The debug flag swaps the client override media type for the debug adition output
                // format.
                val call =
                    smadi2Service?.getInboxAds(
                        getInboxAdsRequest,
                        it,
                        xMailDevClientOverwrite =
                            if (onlyDebugAdition) {
                                "application/vnd.1and1.cmms.debug-adition-param-output+json"
                            } else {
                                "application/vnd.1and1.mms.inboxadresponse-v1+json"
                            },
                    )
                return@Smadi2NetworkCommunicatorImpl call ?: throw ServiceNotInitializedException(Smadi2RestInterface::class.java)
            },
            Smadi2RestInterface::class.java,
            OAuthScopeProvider(smadi2OAuthScope),
        )
}
