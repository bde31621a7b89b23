package com.meltarix.portal.android.mail.mailsync.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.mailsync.data.FoldersResponse
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implementations may throw RequestException or IOException. The commands in this package unwrap
 * IO causes into IOException.
 */
interface MailSyncNetworkCommunicator {

    /**
     * Retrieve the Mail Folder URLs. Optionally, query only for changes using the provided eTag
     */
    @Throws(RequestException::class, IOException::class)
    fun getFolders(foldersEtag: String?): Response<FoldersResponse>

    /**
     * Retrieve the Mail Headers using the Mailbox Revision for updates
     */
    @Throws(RequestException::class, IOException::class)
    fun getMessagesHeaders(
        mailsUri: String,
        numberOfMessages: Int?,
        conditions: List<String?>,
        eTag: String?
    ): Response<RestMessagesHeadersListResponse>

    /**
     * Query for IDs of all messages with respect to the passed headers
     */
    @Throws(RequestException::class, IOException::class)
    fun getMessagesIds(mailsUri: String, condition: String, maxAmount: Int?): Response<ResponseBody>
}
