/*
 * Describes the backend endpoints as Retrofit calls that return raw response bodies.
 */
package com.meltarix.portal.android.lib.appmon.backend

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppMonRestInterface {

    /**
     * Each entry in properties becomes an extra query parameter next to group and inc. The leading
     * slash resolves the path from the host root, ignoring any path in the base URL.
     */
    @GET("/oeb/counters")
    fun sendMonitoringEvent(
        @Query("group") buckedName: String,
        @Query("inc") increment: Int,
        @QueryMap properties: Map<String, String>
    ): Call<ResponseBody>

    @GET("/oeb/counters")
    fun sendErrorEvent(
        @Query("group") buckedName: String,
        @Query("inc") increment: Int,
        @QueryMap properties: Map<String, String>
    ): Call<ResponseBody>

    @POST("/oeb/durations")
    fun sendMeasurementEvent(
        @Body appMonDurationsBody: AppMonDurationsBody
    ): Call<ResponseBody>
}
