/*
 * Retrofit POST to the base URL that sends a confirmation process payload with Authorization and
 * Accept-Language headers. The reply is parsed into ConfirmationProcessMetadataResponse, whose
 * location field is keyed localizedLoginLocation.
 */
package com.meltarix.portal.android.securityverification.network.rest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface SecurityVerificationRestInterface {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST(".")
    fun confirmationProcessMetadata(@Header("Authorization") accessToken: String,
                                    @Header("Accept-Language") language: String,
                                    @Body confirmationProcessPayload: ConfirmationProcessPayload):
            Call<ConfirmationProcessMetadataResponse>
}
