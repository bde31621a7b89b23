/*
 * Implements TrackAndTraceCommunicator on top of ModuleNetworkCommunicator. The base-class hooks
 * isRetrofitServiceReady and initRetrofitService check for the single TrackAndTraceRestInterface
 * field and create it from a PacExposer. Each request method passes a lambda to
 * executeNetworkCallable, or to its blocking variant, along with the shared OAuth scope; the base
 * class then calls the lambda with an access token. The field starts out null, and any request
 * lambda that runs before it is set throws ServiceNotInitializedException instead of calling the
 * server.
 */
package com.meltarix.portal.android.mail.trackandtrace.network

import android.content.Context

import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import com.meltarix.portal.android.mail.trackandtrace.network.responses.TrackingHistoryResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient

import retrofit2.Response

class TrackAndTraceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), TrackAndTraceCommunicator {

    private var trackAndTraceRestInterface: TrackAndTraceRestInterface? = null

    /**
     * Takes the OAuth scope from the PacExposer's trackAndTraceV3AtHint; all three requests use
     * it.
     */
    private val trackAndTraceOAuthScope =
        OAuthScopeProvider.ByHint { it.pacExposer.trackAndTraceV3AtHint }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance is false while the field is null, so the service counts as not ready until
        // initRetrofitService has assigned it.
        return retrofitInterfaceType.isInstance(trackAndTraceRestInterface)
    }

    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>
    ) {
        // This accepts TrackAndTraceRestInterface itself or any supertype, such as Any; every
        // other type throws RuntimeException.
        if (retrofitInterfaceType.isAssignableFrom(TrackAndTraceRestInterface::class.java)) {
            // The !! throws NullPointerException when the PacExposer has no track-and-trace
            // service URI.
            trackAndTraceRestInterface = RetrofitServiceBuilder(
                applicationContext, pacExposer.trackAndTraceV3ServiceUri!!
            ).setOkHttpClient(okHttpClient).build(TrackAndTraceRestInterface::class.java)
        } else {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override suspend fun requestGenericOrders(
        offset: Int,
        limit: Int,
        attachmentsFilter: AttachmentsFilter,
        unreadFilter: UnreadFilter,
        ifNoneMatchEtag: String?
    ): Response<GenericOrdersListResponse> {
        // The filters are turned into their query strings here. The token goes into the
        // Authorization header, and a null ETag leaves out the If-None-Match header, so the server
        // sends a full response.
        return executeNetworkCallable({ accessToken: String ->
            trackAndTraceRestInterface?.requestGenericOrders(
                offset,
                limit,
                attachmentsFilter.value(),
                unreadFilter.value(),
                ifNoneMatchEtag,
                accessToken
            ) ?: throw ServiceNotInitializedException(TrackAndTraceRestInterface::class.java)
        }, TrackAndTraceRestInterface::class.java, trackAndTraceOAuthScope)
    }

    override fun requestGenericOrders(mailUUID: String): Response<GenericOrdersListResponse> {
        // Same token and scope handling as the suspend query, but it blocks the calling thread
        // until the response arrives.
        return executeNetworkCallableBlocking({ accessToken: String ->
            trackAndTraceRestInterface?.requestGenericOrders(mailUUID, accessToken)
                ?: throw ServiceNotInitializedException(TrackAndTraceRestInterface::class.java)
        }, TrackAndTraceRestInterface::class.java, trackAndTraceOAuthScope)
    }

    override fun requestTrackingHistory(shipmentId: String): Response<TrackingHistoryResponse> {
        return executeNetworkCallableBlocking({ accessToken: String ->
            trackAndTraceRestInterface?.requestTrackingHistory(shipmentId, accessToken)
                ?: throw ServiceNotInitializedException(TrackAndTraceRestInterface::class.java)
        }, TrackAndTraceRestInterface::class.java, trackAndTraceOAuthScope)
    }
}
