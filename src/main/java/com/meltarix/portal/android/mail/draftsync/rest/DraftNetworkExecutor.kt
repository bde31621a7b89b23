/*
 * Wraps the per-account draft communicator from DraftSyncModuleAdapter and converts its
 * RequestException into DraftSyncException, so callers handle one exception type. Most methods
 * pick the message from the inner cause (IOException, LoginException or anything else), while
 * getDraftHeaders and deleteDrafts use one fixed message. Header download sends the account's
 * stored ETag and stores the new one after a successful reply. Body and preview downloads return
 * null or an empty string when the response is not successful, while upload, replace, fetch and
 * delete hand back the raw Response for the caller to inspect.
 */
package com.meltarix.portal.android.mail.draftsync.rest

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.draftsync.AttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import com.meltarix.portal.android.mail.draftsync.helper.DraftSyncPreference
import com.meltarix.portal.android.mail.draftsync.network.DraftUploadRequestBody
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfo
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfoResponse
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import kotlin.ranges.IntRange

/**
 * Shared message for every method whose inner cause is an IOException, so callers can tell network
 * failures apart by message.
 */
private const val IO_EXCEPTION = "IO exception"

private const val LOGIN_FAILED = "Login failed"

/**
 * Public cap, in characters, on the text returned by downloadDraftPreviewText.
 */
const val PREVIEW_TEXT_MAX_LENGTH = 500

/**
 * Executes request, equal to [DraftRestService] but with internal exception hierarchy.
 */
class DraftNetworkExecutor(
    private val draftSyncModuleAdapter: DraftSyncModuleAdapter,
    private val draftSyncPreference: DraftSyncPreference
) {
    /**
     * Returns an empty MailMetaInfoResponse rather than throwing when the server answers without
     * success or without a body.
     */
    @Throws(DraftSyncException::class)
    fun downloadDraftsMetaInfo(accountId: Long, numberOfMessages: Int?, conditions: List<String>): MailMetaInfoResponse {
        var draftResponse = MailMetaInfoResponse()

        try {
            val response = draftSyncModuleAdapter.getDraftSyncServiceCommunicator(accountId)
                    .getDraftsHeaders(numberOfMessages, conditions, draftSyncPreference.getEtag(accountId))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // Runs only after a successful reply, and stores the ETag header value as it is,
                // which is null when the server sent none.
                response.headers().get("ETag").also { draftSyncPreference.setEtag(accountId, it) }
                draftResponse = body
            }

            // A 304 means nothing changed since the sent ETag, so the result stays empty and the
            // stored ETag is kept.
            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                draftResponse = MailMetaInfoResponse()
            }
        } catch (e: RequestException) {
            Timber.e(e, "Error while downloading drafts")
            // Picks the message from the wrapped cause while keeping the original exception as the
            // cause of the new one.
            when (e.innerException) {
                is IOException -> throw DraftSyncException(IO_EXCEPTION, e)
                is LoginException -> throw DraftSyncException(LOGIN_FAILED, e)
                else -> throw DraftSyncException("Other exception while synchronizing drafts.", e)
            }
        }

        return draftResponse
    }

    /**
     * Returns the raw body stream on success, or null for a non-successful response or a missing
     * body; the stream is not closed here, so the caller owns it and must close it.
     */
    @Throws(DraftSyncException::class)
    fun downloadDraftBody(accountId: Long, mailUid: String): InputStream? =
            try {
                draftSyncModuleAdapter.getDraftSyncServiceCommunicator(accountId).getDraftsBody(mailUid).let {
                    if (it.isSuccessful) {
                        it
                    } else {
                        null
                    }
                }?.body()?.byteStream()
            } catch (e: RequestException) {
                Timber.e(e, "Error while downloading body for draft $mailUid")
                when (e.innerException) {
                    is IOException -> throw DraftSyncException(IO_EXCEPTION, e)
                    is LoginException -> throw DraftSyncException(LOGIN_FAILED, e)
                    else -> throw DraftSyncException("Other exception while synchronizing draft's body.", e)
                }
            }

    /**
     * Reads the whole preview body as text, closes the stream through use, and returns at most
     * PREVIEW_TEXT_MAX_LENGTH characters, or an empty string when the response fails or has no
     * body.
     */
    @Throws(DraftSyncException::class)
    fun downloadDraftPreviewText(accountId: Long, mailUid: String): String =
            try {
                draftSyncModuleAdapter.getDraftSyncServiceCommunicator(accountId).getDraftPreviewText(mailUid).let {
                    if (it.isSuccessful) {
                        it
                    } else {
                        null
                    }
                }?.body()?.byteStream()
                        .use { inputStream ->
                            inputStream?.bufferedReader()?.readText()
                        }.orEmpty()
                        .let {
                            // The end index is the smaller of 500 and the text length, minus one:
                            // 1200 characters give 0..499 (500 kept), 30 give 0..29, and an empty
                            // string gives 0..-1, an empty range that yields "".
                            it.substring(
                                    IntRange(0, minOf(PREVIEW_TEXT_MAX_LENGTH, it.length) - 1)
                            )
                        }
            } catch (e: RequestException) {
                Timber.e(e, "Error while downloading body for draft $mailUid")
                when (e.innerException) {
                    is IOException -> throw DraftSyncException(IO_EXCEPTION, e)
                    is LoginException -> throw DraftSyncException(LOGIN_FAILED, e)
                    else -> throw DraftSyncException("Other exception while synchronizing draft's body.", e)
                }
            }

    /**
     * Non-2xx responses come back as a Response and are not thrown; only RequestException is
     * converted.
     */
    @Throws(DraftSyncException::class)
    fun uploadDraftRevision(accountId: Long, draftRepresentation: DraftRepresentation, attachments: List<AttachmentRepresentation>): Response<ResponseBody> =
            try {
                draftSyncModuleAdapter.getDraftSyncServiceCommunicator(accountId).uploadDraft(DraftUploadRequestBody(draftRepresentation, attachments))
            } catch (e: RequestException) {
                Timber.e(e, "Error while uploading a draft")
                when (e.innerException) {
                    is IOException -> throw DraftSyncException(IO_EXCEPTION, e)
                    is LoginException -> throw DraftSyncException(LOGIN_FAILED, e)
                    else -> throw DraftSyncException("Other exception while uploading draft.", e)
                }
            }

    @Throws(DraftSyncException::class)
    fun replaceDraftRevision(accountId: Long, draftRepresentation: DraftRepresentation, attachments: List<AttachmentRepresentation>): Response<MailMetaInfo> =
            try {
                // The uid!! throws NullPointerException for a draft without a uid, and that error
                // is not a RequestException, so it reaches the caller unwrapped.
                draftSyncModuleAdapter.getDraftSyncServiceCommunicator(accountId).replaceDraft(DraftUploadRequestBody(draftRepresentation, attachments), draftRepresentation.uid!!)
            } catch (e: RequestException) {
                Timber.e(e, "Error while uploading a draft")
                when (e.innerException) {
                    is IOException -> throw DraftSyncException(IO_EXCEPTION, e)
                    is LoginException -> throw DraftSyncException(LOGIN_FAILED, e)
                    else -> throw DraftSyncException("Other exception while uploading draft.", e)
                }
            }

    /**
     * Every RequestException maps to one message here, whatever its inner cause.
     */
    @Throws(DraftSyncException::class)
    fun getDraftHeaders(accountId: Long, mailUid: String): Response<MailMetaInfo> =
            try {
                draftSyncModuleAdapter.getDraftSyncServiceCommunicator(accountId).getDraftHeaders(mailUid)
            } catch (e: RequestException) {
                Timber.e(e, "Error while fetching a draft")
                throw DraftSyncException("Exception while fetching draft.", e)
            }

    @Throws(DraftSyncException::class)
    fun deleteDrafts(accountId: Long, mailUids: List<String>, moveToTrash: Boolean): Response<ResponseBody> =
            try {
                // The moveToTrash flag is passed through unchanged to the communicator.
                draftSyncModuleAdapter.getDraftSyncServiceCommunicator(accountId).deleteDrafts(mailUids, moveToTrash)
            } catch (e: RequestException) {
                Timber.e(e, "Error while deleting a draft")
                throw DraftSyncException("Exception while deleting draft.", e)
            }
}
