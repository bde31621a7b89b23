/*
 * Declares the viewer endpoints used by OOVPreviewCommunicator, each taking the access token as
 * the Authorization header.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.remote

import com.meltarix.portal.android.onlinestorage.oovpreview.remote.model.SupportedFileTypesResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Retrofit interface to define getting Office files converted to PDF
 */
interface OOVPreviewDownloadApi {

    @GET("convert")
    @Streaming
    fun getPreviewPdf(
        @Header("Authorization") accessToken: String,
        @Query("fileId") fileId: String
    ): Call<ResponseBody>

    /**
     * Returns the file types the viewer can convert.
     */
    @GET("fileTypesAllowed")
    fun getSupportedFileTypes(
        @Header("Authorization") accessToken: String
    ): Call<SupportedFileTypesResponse>
}
