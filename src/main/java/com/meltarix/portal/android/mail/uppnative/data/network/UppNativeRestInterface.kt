/*
 * Retrofit declaration for the GET content endpoint, which takes an Authorization header, a JSON
 * Accept header and free-form query parameters.
 */
package com.meltarix.portal.android.mail.uppnative.data.network

import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResponseDto

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface UppNativeRestInterface {
    /**
     * The access token is placed in the Authorization header exactly as given. Because encoded is
     * true, Retrofit does not percent-encode the query keys or values.
     */
    @GET("/uppcontent")
    fun fetchContentUrl(
        @Header("Authorization") accessToken: String,
        @Header("Accept") accept: String = "application/json",
        @QueryMap(encoded = true) params: Map<String, @JvmSuppressWildcards String>
    ): Call<UppNativeContentResponseDto>
}
