/*
 * Retrofit calls for shipment tracking: list orders filtered by mail address and state, read one
 * shipment's tracking history, and archive or restore an order by PUT. Each call carries the
 * caller's Authorization value, and the accountId path segment has no braces, so it is sent
 * literally and only order and shipment ids are substituted.
 */
package com.meltarix.portal.network.interfaces;

import com.meltarix.portal.trackandtrace.api.model.Orders;
import com.meltarix.portal.trackandtrace.api.model.TrackingHistory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrackAndTraceAccountRestInterface {

    @GET("trackandtraceaccounts/accountId/orders/{order}/shipments/{shipment}/trackinghistories")
    Call<TrackingHistory> requestHistory(
            @Path("order") String order,
            @Path("shipment") String shipment,
            @Header("Authorization") String authorization);

    @GET("trackandtraceaccounts/accountId/orders")
    Call<Orders> requestOrder(
            @Query("q.mailid.eq") String accountAddress,
            @Query("q.order.state.eq") String state,
            @Header("Authorization") String authorization);

    /**
     * Archive and restore send no body; the reply is still mapped to Orders.
     */
    @PUT("trackandtraceaccounts/accountId/orders/{orderId}/archives")
    Call<Orders> archiveOrder(
            @Path("orderId") String orderId,
            @Header("Authorization") String authorization);

    @PUT("trackandtraceaccounts/accountId/orders/{orderId}/restorations")
    Call<Orders> restoreOrder(
            @Path("orderId") String orderId,
            @Header("Authorization") String authorization);

    }
