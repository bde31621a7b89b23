/*
 * Abstracts the track-and-trace server calls. There is a paged suspend order query with attachment
 * and unread filters and an optional ETag. There is also a blocking order lookup by mail UUID and
 * a blocking tracking-history fetch for one shipment.
 */
package com.meltarix.portal.android.mail.trackandtrace.network

import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import com.meltarix.portal.android.mail.trackandtrace.network.responses.TrackingHistoryResponse

import retrofit2.Response

interface TrackAndTraceCommunicator {

    suspend fun requestGenericOrders(
        offset: Int,
        limit: Int,
        attachmentsFilter: AttachmentsFilter = AttachmentsFilter.ALL,
        unreadFilter: UnreadFilter = UnreadFilter.ALL,
        ifNoneMatchEtag: String? = null
    ): Response<GenericOrdersListResponse>

    fun requestGenericOrders(mailUUID: String): Response<GenericOrdersListResponse>

    fun requestTrackingHistory(shipmentId: String): Response<TrackingHistoryResponse>
}
