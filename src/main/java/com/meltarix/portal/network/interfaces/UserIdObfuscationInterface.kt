/*
 * Declares one authorized POST with no body that returns a typed response from the user-id
 * service.
 */
package com.meltarix.portal.network.interfaces

import com.meltarix.portal.network.responses.UserIdObfuscationResponse
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

private const val ACCEPT_HEADER =
    "application/vnd.1and1.user-id-obfuscation-service.obfuscated-user-id-v1+json"

@Suppress("MatchingDeclarationName")
interface UserIdObfuscationInterface {

    @Headers(
        "Accept: $ACCEPT_HEADER",
        "Accept-Charset: utf-8",
        "Content-Type: $ACCEPT_HEADER"
    )
    @POST("google-play/obfuscated-user-ids")
    fun getObfuscatedUserId(
        @Header("Authorization") accessToken: String
    ): Call<UserIdObfuscationResponse>
}
