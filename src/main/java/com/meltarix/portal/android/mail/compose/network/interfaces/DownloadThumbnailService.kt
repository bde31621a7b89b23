/*
 * Retrofit endpoint that fetches one mail attachment as a raw, unparsed response body.
 */
package com.meltarix.portal.android.mail.compose.network.interfaces

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface DownloadThumbnailService {

    /**
     * Retrofit URL-encodes both path values, and the caller picks the Accept type on each request.
     */
    @GET("Mail/{mailUri}/Attachment/{attachmentId}")
    fun downloadAttachment(
        @Header("Authorization") accessToken: String,
        @Header("Accept") acceptHeader: String,
        @Path("mailUri") mailUri: String,
        @Path("attachmentId") attachmentId: String
    ): Call<ResponseBody>

}
