package com.meltarix.portal.android.mail.draftsync.rest

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.draftsync.network.DraftUploadRequestBody
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfo
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfoResponse
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Account-bound counterpart of DraftRestService: calls take no access token and return an executed
 * Response instead of a Call.
 */
interface DraftSyncServiceCommunicator {
    /**
     * Retrieves all meta data from Drafts folder.
     */
    @Throws(RequestException::class)
    fun getDraftsHeaders(numberOfMessages: Int?, conditions: List<String>, eTag: String?): Response<MailMetaInfoResponse>

    /**
     * Download full body for a draft email.
     */
    @Throws(RequestException::class)
    fun getDraftsBody(mailUid: String): Response<ResponseBody>

    /**
     * Upload new version of a draft.
     * @param draftUploadRequestBody a holder of draft representation, which exists locally
     */
    @Throws(RequestException::class)
    fun replaceDraft(draftUploadRequestBody: DraftUploadRequestBody, mailUid: String): Response<MailMetaInfo>

    /**
     * Upload new draft mail.
     * @param draftUploadRequestBody a holder of draft representation, which exists locally
     */
    @Throws(RequestException::class)
    fun uploadDraft(draftUploadRequestBody: DraftUploadRequestBody): Response<ResponseBody>

    /**
     * Download draft header only (without mail body).
     */
    @Throws(RequestException::class)
    fun getDraftHeaders(mailUid: String): Response<MailMetaInfo>

    /**
     * Delete a draft by ids
     */
    @Throws(RequestException::class)
    fun deleteDrafts(mailUris: List<String>, moveToTrash: Boolean): Response<ResponseBody>

    /**
     * Download a prefix of a draft's body text
     */
    @Throws(RequestException::class)
    fun getDraftPreviewText(mailUid: String): Response<ResponseBody>
}
