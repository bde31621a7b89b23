/*
 * Declares the Retrofit endpoint that turns a plain eSim shop URL into a decorated one.
 */
package com.meltarix.portal.android.mail.esim.data.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Contains the APIs to communicate with the eSim shop microservice
 */
interface EsimShopOfferRestInterface {

    /**
     * The leading slash resolves the path from the host root and drops any path in the base URI.
     * The defaults let callers pass only the token and body.
     */
    @POST("/cdjwt")
    fun decorateEsimOfferUrl(
        @Header("Authorization") accessToken: String,
        @Header("Accept") accept: String = "application/vnd.mam.cdjwt.response-v1+json",
        @Header("Content-Type") contentType: String = "application/vnd.mam.cdjwt.request-v1+json",
        @Body request: TargetUrl,
    ): Call<TargetUrl>
}
