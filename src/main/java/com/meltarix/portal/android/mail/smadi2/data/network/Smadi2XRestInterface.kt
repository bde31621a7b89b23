/*
 * Binds the three ad requests of SmadiRestInterface to Retrofit POST endpoints; each call sends
 * its request object as the JSON body plus three caller-supplied headers, and returns an
 * unexecuted Call for a Smadi2Response.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.meltarix.portal.android.mail.smadi2.model.GetAdPlacementRequest
import com.meltarix.portal.android.mail.smadi2.model.GetEndlessInboxAdsRequest
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface Smadi2XRestInterface : SmadiRestInterface {

    /**
     * The paths start with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path segment that the base URL carries.
     */
    @POST("/adplacement")
    override fun getAdPlacement(
        @Body adPlacementRequest: GetAdPlacementRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String
    ): Call<Smadi2Response>

    @POST("/inboxads")
    override fun getEndlessIbaInboxAds(
        @Body getEndlessInboxAdsRequest: GetEndlessInboxAdsRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String
    ): Call<Smadi2Response>

    @POST("/ads")
    override fun getInboxAds(
        @Body getInboxAdsRequest: GetInboxAdsRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String
    ): Call<Smadi2Response>
}
