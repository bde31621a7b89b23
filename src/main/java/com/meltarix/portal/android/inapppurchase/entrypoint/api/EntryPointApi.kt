/*
 * Retrofit interface that GETs the entry-point list, sending the device language and account UUID
 * as headers plus arbitrary query parameters, and returning the raw Response so callers can check
 * the status and error body.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.api

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface EntryPointApi {
    @GET("app/android/entry-points/")
    @Headers("Accept: application/vnd.mam.entrypoints-facade.entrypoints.list-v1+json")
    suspend fun getEntryPoints(
        @Header("Accept-Language") localeCode: String,
        @Header("X-ACCOUNT-ID") accountUuid: String,
        @QueryMap queryParameters: Map<String, String>,
    ): Response<List<EntryPointInfo>>
}
