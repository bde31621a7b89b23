/*
 * Declares the POST to the mail submission endpoint, whose body is the JSON that
 * MailSubmissionRequestBody streams. The reply is requested as a UTF-8 event stream, because
 * server status codes arrive as events.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit interface for the mail submission endpoint.
 */
interface MailSubmissionRetrofitRestInterface {

    /**
     * Query values are marked encoded, so Retrofit inserts them without percent-encoding. A null
     * forwardedMailId, replayedMailId or uuid drops that parameter, and showDetailedSizeLimits is
     * sent as true or false.
     */
    @Headers("Accept: text/event-stream", "Accept-Charset: utf-8")
    @POST("Mailsubmission")
    fun sendMessage(
        @Header("Authorization") accessToken: String?,
        @Body mailBody: MailSubmissionRequestBody?,
        @Query(
            value = "@SUBMISSION-TRANSIENT-FORWARDED-ORIGINAL",
            encoded = true
        ) forwardedMailId: String?,
        @Query(
            value = "@SUBMISSION-TRANSIENT-IN-REPLY-TO",
            encoded = true
        ) replayedMailId: String?,
        @Query(
            value = "@SUBMISSION-TRANSIENT-UUID",
            encoded = true
        ) uuid: String?,
        @Query(
            value = "MailSizeLimitExceededExceptionMapper.explicitCode",
            encoded = true
        ) showDetailedSizeLimits: Boolean
    ): Call<ResponseBody>
}
