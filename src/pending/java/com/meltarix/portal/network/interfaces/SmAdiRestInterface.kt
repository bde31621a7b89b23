/*
 * Retrofit contract that fetches inbox ads with a GET on the relative adition path. It sends the
 * access token as the Authorization header and every map entry as a query parameter.
 */
package com.meltarix.portal.network.interfaces

import com.meltarix.portal.ads.inboxad.SmadiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface SmAdiRestInterface {
    @GET("adition")
    @Headers(
        "Accept: $CRITEO_PRE_BIDDING_ACCEPT_TYPE",
        "Accept-Charset: utf-8",
        "Content-Type: $CRITEO_PRE_BIDDING_ACCEPT_TYPE",
    )
    fun getInboxAds(
        @Header("Authorization") accessToken: String,
        @QueryMap params: MutableMap<String, String>,
    ): Call<SmadiResponse>

    @Suppress("ConstPropertyName")
    companion object {
        // Declared as a constant so it can be placed inside the annotation header strings.
        private const val CRITEO_PRE_BIDDING_ACCEPT_TYPE =
            "application/vnd.1and1.csmm.adition-v1+json"
    }
}
