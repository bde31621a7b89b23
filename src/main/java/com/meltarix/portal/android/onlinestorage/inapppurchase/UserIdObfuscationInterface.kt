package com.meltarix.portal.android.onlinestorage.inapppurchase

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserIdObfuscationInterface {

    @POST("google-play/obfuscated-user-ids")
    @Headers(
        "Accept: $ACCEPT_HEADER",
        "Accept-Charset: utf-8",
        "Content-Type: $ACCEPT_HEADER"
    )
    fun getObfuscatedUserId(@Header("Authorization") accessToken: String): Call<UserIdObfuscationResponse>
}

/**
 * Vendor media type used for both Accept and Content-Type.
 */
private const val ACCEPT_HEADER =
    "application/vnd.1and1.user-id-obfuscation-service.obfuscated-user-id-v1+json"
