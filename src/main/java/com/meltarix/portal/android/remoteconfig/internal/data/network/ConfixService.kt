/*
 * Retrofit API with two endpoints that return the same config collection. The anonymous one is a
 * suspend function returning a Response. The user one takes an Authorization header and returns a
 * Call.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network

import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigRootDto
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

internal interface ConfixService {
    /**
     * Relative paths resolve against the Retrofit base URL. The default Accept value requests the
     * versioned config-collection media type.
     */
    @GET("anonymous/appconfig2")
    suspend fun fetchConfigSet(
        @QueryMap parameters: Map<String, String>,
        @Header("Accept") contentType: String = "application/vnd.mam.confix.config-collection-v1+json",
    ): Response<ConfigRootDto>

    @GET("userconfig2")
    fun fetchConfigSet(
        @Header("Authorization") accessToken: String,
        @QueryMap parameters: Map<String, String>,
        @Header("Accept") contentType: String = "application/vnd.mam.confix.config-collection-v1+json",
    ): Call<ConfigRootDto>
}
