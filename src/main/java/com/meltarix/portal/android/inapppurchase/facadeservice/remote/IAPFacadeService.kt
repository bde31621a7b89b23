/*
 * Declares the Retrofit call that fetches the campaign for a brand and entry point, returning the
 * raw ResponseBody and leaving JSON parsing to the caller.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote

import com.fasterxml.jackson.databind.JsonMappingException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal interface IAPFacadeService {
    /**
     * The account id and the locale are sent as request headers, while brand and entry point fill
     * the path segments.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("v3/platforms/android/brands/{brand}/campaigns/{entry-point}/")
    @Throws(JsonMappingException::class)
    suspend fun getTemplateV3(
        @Header("X-ACCOUNT-ID") accountUuid: String,
        @Path("entry-point") entryPoint: String,
        @Path("brand") brand: String,
        @Query(
            "sellableSkus",
            encoded = true
        ) sellableSkus: String,
        @Header("Accept-Language") localeCode: String
    ): Response<ResponseBody>
}
