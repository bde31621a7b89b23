/*
 * Connects the track-and-trace module to the shared network layer. A Retrofit service is built
 * against the service URI that a PacExposer supplies. Each request wraps a call on that service in
 * a NetworkCallable and hands it to an inherited executor, together with the interface type and an
 * OAuth scope hint. initRetrofitService must run before any request can reach the service; until
 * then the stored interface is null and every callable throws ServiceNotInitializedException. The
 * paged order request suspends, while the other two are plain functions run through
 * executeNetworkCallableBlocking.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.trackandtrace.network.AttachmentsFilter
import com.meltarix.portal.android.mail.trackandtrace.network.TrackAndTraceCommunicator
import com.meltarix.portal.android.mail.trackandtrace.network.TrackAndTraceRestInterface
import com.meltarix.portal.android.mail.trackandtrace.network.UnreadFilter
import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import com.meltarix.portal.android.mail.trackandtrace.network.responses.TrackingHistoryResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient

import retrofit2.Response

@ExcludeFromJacocoGeneratedReport
class TrackAndTraceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
) :
    ModuleNetworkCommunicator(networkCommunicator),
    TrackAndTraceCommunicator {
    /**
     * Stays null until initRetrofitService builds it, and all three request methods read it inside
     * their callables.
     */
    private var trackAndTraceRestInterface: TrackAndTraceRestInterface? = null

    /**
     * Reads the scope hint from the PacsAndResolver handed in by the executor; the type allows a
     * null hint.
     */
    private val trackAndTraceOAuthScope: (pacsAndResolver: PacsAndResolver) -> String? = {
        it.pacExposer.trackAndTraceV3AtHint
    }

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Passes for TrackAndTraceRestInterface itself or any supertype of it, such as Object; an
        // unrelated interface reaches the exception below.
        if (retrofitInterfaceType.isAssignableFrom(TrackAndTraceRestInterface::class.java)) {
            // Every call builds a new service and replaces the old one, so the latest PacExposer
            // URI wins.
            trackAndTraceRestInterface =
                RetrofitServiceBuilder(applicationContext, pacExposer.trackAndTraceV3ServiceUri)
                    .setOkHttpClient(okHttpClient)
                    .build(TrackAndTraceRestInterface::class.java)
        } else {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    /**
     * isInstance(null) is false, so this reports false until the service has been built.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>) =
        retrofitInterfaceType.isInstance(trackAndTraceRestInterface)

    @Throws(RequestException::class)
    override suspend fun requestGenericOrders(
        offset: Int,
        limit: Int,
        attachmentsFilter: AttachmentsFilter,
        unreadFilter: UnreadFilter,
        ifNoneMatchEtag: String?,
    ): Response<GenericOrdersListResponse> =
        executeNetworkCallable(
            NetworkCallable {
                // The callable's own argument, it, is passed last. The null check runs when the
                // executor invokes the callable, not when the callable is created.
                trackAndTraceRestInterface?.requestGenericOrders(
                    offset,
                    limit,
                    attachmentsFilter.value(),
                    unreadFilter.value(),
                    ifNoneMatchEtag,
                    it,
                )
                    ?: throw ServiceNotInitializedException(TrackAndTraceRestInterface::class.java)
            },
            TrackAndTraceRestInterface::class.java,
            OAuthScopeProvider.ByHint(trackAndTraceOAuthScope),
        )

    @Throws(RequestException::class)
    override fun requestGenericOrders(mailUUID: String): Response<GenericOrdersListResponse> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                // Fetches orders for one mail by its UUID rather than by page, with the same null
                // check.
                trackAndTraceRestInterface?.requestGenericOrders(mailUUID, it)
                    ?: throw ServiceNotInitializedException(TrackAndTraceRestInterface::class.java)
            },
            TrackAndTraceRestInterface::class.java,
            OAuthScopeProvider.ByHint(trackAndTraceOAuthScope),
        )

    @Throws(RequestException::class)
    override fun requestTrackingHistory(shipmentId: String): Response<TrackingHistoryResponse> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                // Same pattern as above, returning tracking history for one shipment.
                trackAndTraceRestInterface?.requestTrackingHistory(shipmentId, it)
                    ?: throw ServiceNotInitializedException(TrackAndTraceRestInterface::class.java)
            },
            TrackAndTraceRestInterface::class.java,
            OAuthScopeProvider.ByHint(trackAndTraceOAuthScope),
        )
}
