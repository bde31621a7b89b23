/*
 * Declares two authorized GET calls to a preview converter service: one fetches a converted
 * preview of a mail attachment, the other lists which file types may be previewed.
 */
package com.meltarix.portal.network.interfaces

import com.meltarix.portal.ui.attachment.preview.SupportedFileTypesResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit interface definition for OpenOffice Viewer Micro-service.
 */
interface OpenOfficeViewerRestInterface {

    /**
     * Both ids go as query parameters; the result stays a raw ResponseBody so the caller reads the
     * bytes itself.
     */
    @GET("convert")
    fun downloadPreview(
        @Header("Authorization") accessToken: String,
        @Query("mailId") mailId: String,
        @Query("attachmentId") attachmentId: String
    ): Call<ResponseBody>

    @GET("fileTypesAllowed")
    fun getSupportedFileTypes(
        @Header("Authorization") accessToken: String
    ): Call<SupportedFileTypesResponse>
}
