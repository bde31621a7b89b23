/*
 * Declares the suspend calls the compose service offers over HTTP: recipient checks, attachment
 * downloads, identity listing and identity renaming. Each returns a Retrofit Response and may
 * throw RequestException, which ComposeNetworkExecutor catches.
 */
package com.meltarix.portal.android.mail.compose.rest

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.compose.identities.Identity
import com.meltarix.portal.android.mail.compose.network.models.IdentitiesResponse
import okhttp3.ResponseBody
import retrofit2.Response

interface ComposeServiceCommunicator {
    @Throws(RequestException::class)
    suspend fun areRecipientsValid(emailAddresses: List<String>): Response<Map<String, String>>

    /**
     * Width and height default to 0 when a caller omits them.
     */
    @Throws(RequestException::class)
    suspend fun downloadAttachments(
        mailUri: String,
        attachmentId: String,
        width: Int = 0,
        height: Int = 0,
    ): Response<ResponseBody>

    @Throws(RequestException::class)
    suspend fun downloadIdentities(): Response<IdentitiesResponse>

    @Throws(RequestException::class)
    suspend fun updateIdentityName(emailAddress: String, identity: Identity): Response<ResponseBody>
}
