/*
 * Declares the Retrofit endpoints for listing, reading, uploading, replacing and trashing drafts,
 * each taking the Authorization header value as its first argument. Fixed Accept headers choose
 * the server's vendor representation, so one URL can return different content: both getDraftBody
 * and getDraftPreviewText use the same Body path. Paths are relative and request
 * absoluteURI=false. The companion object holds the media types used in those headers.
 */
package com.meltarix.portal.android.mail.draftsync.rest

import com.meltarix.portal.android.mail.draftsync.network.DraftUploadRequestBody
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfo
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfoResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * HTTP access to the Draft Mail REST API.
 */
interface DraftRestService {

    /**
     * Retrieves meta info from the Drafts folder
     */
    @Headers(
        "Accept: application/vnd.ui.trinity.messages+json",
        "Accept-Charset: utf-8"
    )
    /**
     * Lists drafts newest first (%20 encodes the space in "INTERNALDATE desc"). Retrofit repeats
     * the condition query parameter once per list element and leaves out the If-None-Match header
     * when eTag is null.
     */
    @GET("Folder/DRAFTS/Mail?absoluteURI=false&orderBy=INTERNALDATE%20desc")
    fun getDraftsHeaders(@Header("Authorization") accessToken: String?, @Query("amount") numberOfMessages: Int?,
                         @Query("condition") conditions: List<String>, @Header("If-None-Match") eTag: String? = null): Call<MailMetaInfoResponse>

    /**
     * Retrieves the full mail body for a draft email.
     */
    @Headers(
            "Accept: $MESSAGES_INSECURE_HTML",
            "Accept-Charset: utf-8"
    )
    /**
     * Same path as getDraftPreviewText; only the Accept type, the insecure HTML variant here,
     * makes the server return the full body.
     */
    @GET("Mail/{mailUri}/Body?absoluteURI=false")
    fun getDraftBody(@Header("Authorization") accessToken: String?, @Path("mailUri") mailBodyUri: String): Call<ResponseBody>

    /**
     * Retrieves single draft without the body.
     */
    @Headers(
            "Accept: $MESSAGE_JSON",
            "Accept-Charset: utf-8"
    )
    @GET("Mail/{mailUri}?absoluteURI=false")
    fun getDraftHeaders(@Header("Authorization") accessToken: String?, @Path("mailUri") mailBodyUri: String): Call<MailMetaInfo>


    /**
     * Move (a batch of) mails to trash folder
     */
    @Headers(
        "Accept: $MAIL_BATCH_UPDATE_RESULT_V2_ACCEPT_HEADER",
        "Accept-Charset: utf-8",
        "Content-Type: $MAIL_BATCH_UPDATE_V2_CONTENT_TYPE_HEADER"
    )
    /**
     * Takes a prebuilt RequestBody, and the Content-Type header fixes its format to the
     * batch-update v2 type.
     */
    @POST("MailBatchUpdate")
    fun moveMessagesToTrash(@Header("Authorization") accessToken: String?, @Body setFlagBody: RequestBody): Call<ResponseBody>


    /**
     * Uploads the new version of a draft.
     */
    @Headers(
            "Accept: $MESSAGE_JSON",
            "Accept-Charset: utf-8"
    )
    @POST("Mail/{mailId}?absoluteURI=false&MailSizeLimitExceededExceptionMapper.explicitCode=true")
    fun replaceDraft(@Header("Authorization") accessToken: String?, @Path("mailId") mailId: String?, @Body mailBody: DraftUploadRequestBody): Call<MailMetaInfo>


    /**
     * Uploads a new draft.
     */
    @Headers(
            "Accept: application/json",
            "Accept-Charset: utf-8"

    )
    /**
     * Unlike replaceDraft, this returns the raw body rather than a parsed MailMetaInfo, so the
     * caller parses any result itself.
     */
    @POST("Folder/DRAFTS/Mail?absoluteURI=false&MailSizeLimitExceededExceptionMapper.explicitCode=true")
    fun uploadDraft(@Header("Authorization") accessToken: String?, @Body mailBody: DraftUploadRequestBody): Call<ResponseBody>


    /**
     * Retrieves the partial mail body for a draft email.
     */
    @Headers(
        "Accept: $MESSAGES_PREVIEW",
        "Accept-Charset: utf-8"
    )
    /**
     * Asks for the preview media type on the Body path, so the server returns a text prefix
     * instead of the full HTML.
     */
    @GET("Mail/{mailUri}/Body?absoluteURI=false")
    fun getDraftPreviewText(@Header("Authorization") accessToken: String?, @Path("mailUri") mailBodyUri: String): Call<ResponseBody>


    companion object {
        private const val MESSAGES_INSECURE_HTML = "text/vnd.ui.insecure-v3+html"

        private const val MESSAGE_JSON = "application/vnd.ui.trinity.message+json"

        private const val MESSAGES_PREVIEW = "text/vnd.ui.preview+plain;"

        private const val MAIL_BATCH_UPDATE_RESULT_V2_ACCEPT_HEADER = "application/vnd.ui.trinity.message.batchupdate.result-v2+json"

        // The only public constant here, so code outside this interface can reuse the batch-update
        // content type when building the body for moveMessagesToTrash.
        const val MAIL_BATCH_UPDATE_V2_CONTENT_TYPE_HEADER = "application/vnd.ui.trinity.message.batchupdate-v2+json"

    }
}
