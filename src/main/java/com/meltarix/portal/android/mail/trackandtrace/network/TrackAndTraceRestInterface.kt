/*
 * Declares the Retrofit endpoints for track and trace: two GET queries on genericorders and one on
 * a shipment's tracking histories. Each request sends a versioned vendor Accept type and passes
 * the access token as the Authorization header.
 */
package com.meltarix.portal.android.mail.trackandtrace.network

import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import com.meltarix.portal.android.mail.trackandtrace.network.responses.TrackingHistoryResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface TrackAndTraceRestInterface {

    @GET("genericorders")
    @Headers(
        "Accept: application/vnd.ui.tnt.genericorders.list-v3+json"
    )
    /**
     * The limit argument is sent as the amount query parameter. If no values are given, a request
     * asks for 50 orders starting at offset 0 with both filters set to all.
     */
    fun requestGenericOrders(
        @Query("offset") offset: Int = 0,
        @Query("amount") limit: Int = 50,
        @Query("q.attachments.eq") filterAttachments: String = AttachmentsFilter.ALL.value(),
        @Query("q.unread.eq") filterUnread: String = UnreadFilter.ALL.value(),
        @Header("If-None-Match") ifNoneMatch: String?,
        @Header("Authorization") accessToken: String
    ): Call<GenericOrdersListResponse>

    @GET("genericorders")
    @Headers(
        "Accept: application/vnd.ui.tnt.genericorders.list-v3+json"
    )
    /**
     * Finds the orders linked to one mail through the q.mailId.eq filter, with no paging and no
     * ETag.
     */
    fun requestGenericOrders(
        @Query("q.mailId.eq") mailUid: String,
        @Header("Authorization") accessToken: String
    ): Call<GenericOrdersListResponse>

    @GET("shipments/{shipmentId}/trackinghistories")
    @Headers(
        "Accept: application/vnd.ui.tnt.trackingeventhistoryextended-v3+json"
    )
    /**
     * shipmentId fills the {shipmentId} path segment, so Retrofit URL-encodes it into that
     * segment.
     */
    fun requestTrackingHistory(
        @Path("shipmentId") shipmentId: String,
        @Header("Authorization") accessToken: String
    ): Call<TrackingHistoryResponse>
}
