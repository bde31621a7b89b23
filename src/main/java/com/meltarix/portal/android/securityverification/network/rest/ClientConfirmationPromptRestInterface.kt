/*
 * Retrofit endpoint that sends a GET to the base URL itself (path ".") with the caller's
 * Authorization value and parses the JSON array into unverified login obligation bodies.
 */
package com.meltarix.portal.android.securityverification.network.rest

import com.meltarix.portal.android.securityverification.network.rest.unverifiedlogin.UnverifiedLoginObligationBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface ClientConfirmationPromptRestInterface {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET(".")
    fun getConfirmationProcesses(@Header("Authorization") accessToken: String):
            Call<List<UnverifiedLoginObligationBody>>
}
