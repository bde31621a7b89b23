/*
 * Declares the inbox-ad endpoint for Retrofit, which POSTs a GetInboxAdsRequest body and returns a
 * Call that yields a Smadi2Response.
 */
package com.meltarix.portal.android.mail.smadi2

import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface Smadi2RestInterface {
    /**
     * The leading slash resolves this path against the host root, ignoring any path in the base
     * URL; accessToken becomes the Authorization header verbatim.
     */
    @POST("/inboxads")
    fun getInboxAds(
        @Body getInboxAdsRequest: GetInboxAdsRequest,
        @Header("Authorization") accessToken: String,
        @Header("Content-Type") contentType: String = "application/vnd.1and1.mms.inboxadrequest-v1+json",
        @Header("Accept") accept: String = "application/vnd.1and1.mms.inboxadresponse-v1+json",
    ): Call<Smadi2Response>
}
