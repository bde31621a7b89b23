/*
 * Declares the single GET call that fetches the smart actions of one mail.
 */
package com.meltarix.portal.android.mail.mailsync.network

import com.meltarix.portal.android.mail.mailsync.response.SmartActionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface SmartActionServiceRestInterface {
    /**
     * The leading slash resolves against the host root and replaces any path in the base URL.
     * enforceDemoResponse goes out as true or false.
     */
    @GET("/smartactions")
    @Headers(
        "Accept: application/vnd.ui.smartaction.list-v1+json",
        "Accept-Charset: utf-8"
    )
    fun smartactions(
        @Header("Authorization") accessToken: String,
        @Header("Accept-Language") language: String,
        @Query("mailId") mailId: String,
        @Query("enforceDemoResponse") enforceDemoResponse: Boolean
    ): Call<SmartActionsResponse>
}
