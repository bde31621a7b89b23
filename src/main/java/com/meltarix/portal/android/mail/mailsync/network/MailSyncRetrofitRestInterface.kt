/*
 * Declares the Retrofit calls for listing folders, fetching message headers and fetching message
 * ids. Each call sends the access token as Authorization and asks for a specific media type.
 */
package com.meltarix.portal.android.mail.mailsync.network

import com.meltarix.portal.android.mail.mailsync.data.FoldersResponse
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface MailSyncRetrofitRestInterface {

    /**
     * A null eTag leaves out If-None-Match, so the server has no tag to match and sends the full
     * folder list.
     */
    @GET("folders?absoluteURI=false")
    @Headers("Accept: application/vnd.ui.trinity.folders-v5+json", "Accept-Charset: utf-8")
    fun listFolders(
        @Header("Authorization") accessToken: String,
        @Header("If-None-Match") eTag: String?
    ): Call<FoldersResponse>

    /**
     * mailsUri is inserted without percent-encoding, so it must already be an encoded path. Each
     * condition becomes its own condition parameter, and results come newest first by
     * INTERNALDATE.
     */
    @GET("{mailsURI}?absoluteURI=false&orderBy=INTERNALDATE%20desc&tagsShowAll=true")
    @Headers("Accept: application/vnd.ui.trinity.messages+json", "Accept-Charset: utf-8")
    fun getMessagesHeaders(
        @Header("Authorization") accessToken: String,
        @Path(value = "mailsURI", encoded = true) mailsUri: String?,
        @Query("amount") numberOfMessages: Int?,
        @Query("condition") conditions: List<String?>?,
        @Header("If-None-Match") eTag: String?
    ): Call<RestMessagesHeadersListResponse>

    @GET("{mailsURI}?absoluteURI=false&orderBy=INTERNALDATE%20desc")
    @Headers("Accept: text/uri-list", "Accept-Charset: utf-8")
    fun getMessagesIds(
        @Header("Authorization") accessToken: String,
        @Path(value = "mailsURI", encoded = true) mailsUri: String?,
        @Query("condition") condition: String?,
        @Query("amount") maxAmount: Int?
    ): Call<ResponseBody>
}
