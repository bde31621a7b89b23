/*
 * Retrofit POST to the base URL that sends the user's answer payload. The response is typed
 * Call<Any>, so its body has no fixed shape that callers can rely on.
 */
package com.meltarix.portal.android.securityverification.network.rest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserAnswersRestInterface {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST(".")
    fun securityVerificationAnswers(@Header("Authorization") accessToken: String,
                                    @Body securityVerificationAnswersPayload: SecurityVerificationAnswersPayload):
            Call<Any>
}
