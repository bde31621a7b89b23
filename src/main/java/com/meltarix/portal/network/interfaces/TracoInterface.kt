/*
 * Declares two GET calls on the tcdata resource, each sending the tracking-info Accept header and
 * the caller's access token, and each parsed into its own response type.
 */
package com.meltarix.portal.network.interfaces

import com.meltarix.portal.network.responses.NextForcedLayerResponse
import com.meltarix.portal.network.responses.TracoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

private const val ACCEPT_HEADER =
    "Accept: application/vnd.1and1.mms.tracking-info-v1+json; charset=utf-8"

/**
 * Relative path with both query flags set to true, so it resolves against the Retrofit base URL.
 */
private const val URL = "tcdata?includeRawString=true&includeACString=true"

@Suppress("MatchingDeclarationName")
interface TracoInterface {

    @Headers(ACCEPT_HEADER)
    @GET(URL)
    fun getTracoStatus(
        @Header("Authorization") accessToken: String
    ): Call<TracoResponse>

    /**
     * Same resource and header as getTracoStatus, but without the query flags.
     */
    @Headers(ACCEPT_HEADER)
    @GET("tcdata")
    fun getNextForcedLayer(
        @Header("Authorization") accessToken: String
    ): Call<NextForcedLayerResponse>
}
