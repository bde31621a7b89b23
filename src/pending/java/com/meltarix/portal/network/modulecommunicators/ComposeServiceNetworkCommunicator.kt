/*
 * Implements the compose module's server calls (thumbnail download, identity fetch and update,
 * recipient validation) on top of ModuleNetworkCommunicator. Each call wraps a Retrofit service
 * method in a callable that receives the access token, so readiness checks and token handling stay
 * in executeNetworkCallable. The three services are built together in initService from URIs
 * carried by the object requestPAC returns, and stay null until then.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.compose.identities.Identity
import com.meltarix.portal.android.mail.compose.network.interfaces.DownloadThumbnailService
import com.meltarix.portal.android.mail.compose.network.interfaces.IdentitiesService
import com.meltarix.portal.android.mail.compose.network.interfaces.RecipientValidationService
import com.meltarix.portal.android.mail.compose.network.models.IdentitiesResponse
import com.meltarix.portal.android.mail.compose.network.models.toIdentityUpdateBody
import com.meltarix.portal.android.mail.compose.rest.ComposeServiceCommunicator
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.ModuleNetworkCommunicator
import com.meltarix.portal.network.ServiceScopeProvider
import okhttp3.ResponseBody
import retrofit2.Response

class ComposeServiceNetworkCommunicator(
    mailCommunicator: MailCommunicator,
    serviceScopeProvider: ServiceScopeProvider
) : ModuleNetworkCommunicator(mailCommunicator, serviceScopeProvider), ComposeServiceCommunicator {

    /**
     * Null until initService builds it; its presence alone decides isCommunicatorReady.
     */
    private var recipientValidationService: RecipientValidationService? = null
    private var downloadThumbnailService: DownloadThumbnailService? = null
    private var identitiesService: IdentitiesService? = null

    override suspend fun downloadAttachments(
        mailUri: String,
        attachmentId: String,
        width: Int,
        height: Int
    ): Response<ResponseBody> {
        // The thumbnail size travels in the Accept media type, so width 120 and height 80 give
        // "image/vnd.ui.trinity.thumbnail+jpg; width=120; height=80;".
        val acceptHeader = "image/vnd.ui.trinity.thumbnail+jpg; width=$width; height=$height;"
        return executeNetworkCallable { accessToken ->
            downloadThumbnailService!!.downloadAttachment(accessToken, acceptHeader, mailUri, attachmentId)
        }
    }

    override suspend fun downloadIdentities(): Response<IdentitiesResponse> {
        return executeNetworkCallable { accessToken ->
            identitiesService!!.getServerSideIdentities(accessToken)
        }
    }

    override suspend fun updateIdentityName(emailAddress: String, identity: Identity): Response<ResponseBody> {
        // The request is addressed by identity.email and carries the body built by
        // toIdentityUpdateBody.
        return executeNetworkCallable { accessToken ->
            identitiesService!!.updateServerSideIdentity(accessToken, identity.email, identity.toIdentityUpdateBody())
        }
    }

    override suspend fun areRecipientsValid(emailAddresses: List<String>): Response<Map<String, String>> {
        // The address list is sent as an array, and the response maps strings to strings.
        return executeNetworkCallable { accessToken ->
            recipientValidationService!!.areRecipientsValid(accessToken, emailAddresses.toTypedArray())
        }
    }

    override fun isCommunicatorReady(): Boolean =
        recipientValidationService != null

    override fun initService(context: Context) {
        // Nothing is built when requestPAC returns null; inside run the base URIs are read from
        // the returned object, with each service at its own URI.
        mailCommunicator.requestPAC()?.run {
            downloadThumbnailService = RetrofitServiceBuilder(context, mailServiceBaseUri)
                .build(DownloadThumbnailService::class.java)
                        identitiesService = RetrofitServiceBuilder(context, accountInfoBaseUri)
                .build(IdentitiesService::class.java)
        recipientValidationService = RetrofitServiceBuilder(context, accountInfoServiceUri)
            .build(RecipientValidationService::class.java)
        }
    }
}
