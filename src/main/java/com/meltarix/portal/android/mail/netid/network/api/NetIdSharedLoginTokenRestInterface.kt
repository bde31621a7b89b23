package com.meltarix.portal.android.mail.netid.network.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * A REST interface to serve the requests against Shared Login Token endpoint.
 */
interface NetIdSharedLoginTokenRestInterface {
    /**
     * Posts the shared login payload and returns the shared login url
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST(".")
    fun sharedLoginUrl(@Body sharedLoginPayload: SharedLoginPayload): Call<SharedLoginUrlResponse>
}
