/*
 * Declares the two Retrofit POST lookups. They send a CocosContext as vendor-typed JSON and return
 * the raw body for CocosBackend to parse. Both take the configuration type and bundle id as path
 * segments and differ only in the draft suffix.
 */
package com.meltarix.portal.android.cocos

import com.meltarix.portal.android.cocos.model.context.CocosContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CocosRestInterface {
    @Headers(
        "Content-Type: application/vnd.com.meltarix.cocos.lookup-v1+json",
        "Accept-Charset: utf-8"
    )
    /**
     * This is a relative path, so it is appended to the base URL. That only works when the base
     * URL ends with a slash.
     */
    @POST("{configurationType}/{bundleId}/lookUp")
    fun executeCocosRequest(
        @Path("configurationType") configurationType: String,
        @Path("bundleId") bundleId: String,
        @Body request: CocosContext
    ): Call<ResponseBody>

    @Headers(
        "Content-Type: application/vnd.com.meltarix.cocos.lookup-v1+json",
        "Accept-Charset: utf-8"
    )
    @POST("{configurationType}/{bundleId}/lookUp/draft")
    fun executeCocosRequestDraft(
        @Path("configurationType") configurationType: String,
        @Path("bundleId") bundleId: String,
        @Body request: CocosContext
    ): Call<ResponseBody>
}
