package com.meltarix.portal.android.mail.outboxsync.operation.network

import com.meltarix.portal.android.lib.RequestException

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Implementations receive a body that is streamed when sent, so file errors may only surface
 * during submission.
 */
interface MailSubmissionCommunicator {
    /**
     * Submits the given mail to mail submission.
     *
     * @param requestBody     The request body to submit.
     * @param forwardedMailId The ID to be set as the forwarded transient header potentially null.
     * @param replayedMailId  The ID to be set as the replied to transient header potentially null.
     * @param uuid            The UUID to be set as the transient submission UUID potentially null.
     * @throws IOException      in case of network failures.
     * @throws RequestException in case of request errors.
     */
    @Throws(RequestException::class, IOException::class)
    fun submitMail(
        requestBody: MailSubmissionRequestBody,
        forwardedMailId: String?,
        replayedMailId: String?,
        uuid: String?
    ): Response<ResponseBody>
}
