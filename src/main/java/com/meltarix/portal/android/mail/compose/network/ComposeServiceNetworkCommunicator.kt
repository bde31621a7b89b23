/*
 * Runs compose network requests for thumbnail downloads, identity download and rename, and
 * recipient validation, each over its own Retrofit service. The services start null and are
 * created on demand by initRetrofitService, each against its own base URI taken from PacExposer.
 * isRetrofitServiceReady reports which services exist. Each request passes a token-taking lambda,
 * the service type and an OAuth scope hint to the inherited executeNetworkCallable. The lambda
 * throws ServiceNotInitializedException if its service is still null when it runs.
 */
package com.meltarix.portal.android.mail.compose.network

import android.content.Context

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.compose.identities.Identity
import com.meltarix.portal.android.mail.compose.network.interfaces.DownloadThumbnailService
import com.meltarix.portal.android.mail.compose.network.interfaces.IdentitiesService
import com.meltarix.portal.android.mail.compose.network.interfaces.RecipientValidationService
import com.meltarix.portal.android.mail.compose.network.models.IdentitiesResponse
import com.meltarix.portal.android.mail.compose.network.models.toIdentityUpdateBody
import com.meltarix.portal.android.mail.compose.rest.ComposeServiceCommunicator
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response

class ComposeServiceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), ComposeServiceCommunicator {
    /**
     * Set only by initRetrofitService; null means the service is not created yet.
     */
    private var downloadThumbnailService: DownloadThumbnailService? = null
    private var identitiesService: IdentitiesService? = null

    private var recipientValidationService: RecipientValidationService? = null

    /**
     * Null services are dropped first, so with none created the answer is false; otherwise it is
     * true when any created service is an instance of the requested type.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return listOfNotNull(
            downloadThumbnailService,
            identitiesService,
            recipientValidationService
        ).any { retrofitInterfaceType.isInstance(it) }
    }

    @Suppress("ComplexMethod")
    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        when {
            // isAssignableFrom matches when the requested type is this interface or one of its
            // supertypes. Branches are tried in order, so a supertype shared by several interfaces
            // sets up only the first match.
            retrofitInterfaceType.isAssignableFrom(DownloadThumbnailService::class.java) -> {
                downloadThumbnailService = pacExposer.mailServiceBaseUri.createRestService(DownloadThumbnailService::class.java)
            }
            retrofitInterfaceType.isAssignableFrom(IdentitiesService::class.java) -> {
                // Identities use accountInfoBaseUri, whereas recipient validation below uses
                // accountInfoServiceUri.
                identitiesService = pacExposer.accountInfoBaseUri.createRestService(IdentitiesService::class.java)
            }
            retrofitInterfaceType.isAssignableFrom(RecipientValidationService::class.java) -> {
                recipientValidationService = pacExposer.accountInfoServiceUri.createRestService(RecipientValidationService::class.java)
            }
            else -> {
                // Any type other than the three service interfaces is rejected here.
                throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
            }
        }
    }

    /**
     * Builds a Retrofit service whose base URL is the receiver string, on the shared OkHttpClient.
     */
    private fun <T : Any> String.createRestService(service: Class<T>): T {
        return RetrofitServiceBuilder(applicationContext, this)
            .setOkHttpClient(okHttpClient)
            .build(service)
    }

    @Throws(RequestException::class)
    override suspend fun downloadAttachments(
        mailUri: String,
        attachmentId: String,
        width: Int,
        height: Int
    ): Response<ResponseBody> =
        executeNetworkCallable<ResponseBody, DownloadThumbnailService>(
            { oAuthToken ->
                val imageQualifier = "image/vnd.ui.trinity.thumbnail+jpg; width=$width; height=$height;"
                // The qualifier carries the requested size: width 120 and height 90 give
                // "image/vnd.ui.trinity.thumbnail+jpg; width=120; height=90;".
                downloadThumbnailService?.downloadAttachment(
                    oAuthToken,
                    imageQualifier,
                    mailUri,
                    attachmentId) ?: throw ServiceNotInitializedException(
                    DownloadThumbnailService::class.java)
                },
            DownloadThumbnailService::class.java,
            OAuthScopeProvider.ByHint { it.pacExposer.mailServiceAtHint }
        )

    /**
     * Identity calls and recipient validation use the account-info scope hint; only thumbnails use
     * the mail-service hint.
     */
    @Throws(RequestException::class)
    override suspend fun downloadIdentities(): Response<IdentitiesResponse> =
        executeNetworkCallable<IdentitiesResponse, IdentitiesService>(
            { oAuthToken ->
                identitiesService?.getServerSideIdentities(oAuthToken) ?: throw ServiceNotInitializedException(
                    IdentitiesService::class.java)
            },
            IdentitiesService::class.java,
            OAuthScopeProvider.ByHint { it.pacExposer.accountInfoAtHint }
        )

    /**
     * The server identity is addressed by identity.email, and the request body is built from the
     * identity through toIdentityUpdateBody.
     */
    @Throws(RequestException::class)
    override suspend fun updateIdentityName(
        emailAddress: String,
        identity: Identity
    ): Response<ResponseBody> =
        executeNetworkCallable<ResponseBody, IdentitiesService>(
            { oAuthToken ->
                identitiesService?.updateServerSideIdentity(
                    accessToken = oAuthToken,
                    emailAddress = identity.email,
                    requestBody = identity.toIdentityUpdateBody()
                ) ?: throw ServiceNotInitializedException(
                    IdentitiesService::class.java
                )
            },
            IdentitiesService::class.java,
            OAuthScopeProvider.ByHint { it.pacExposer.accountInfoAtHint }
        )

    /**
     * All addresses go in one request as an array, and the result is a string-to-string map
     * wrapped in a Retrofit Response.
     */
    @Throws(RequestException::class)
    override suspend fun areRecipientsValid(
        emailAddresses: List<String>
    ): Response<Map<String, String>> =
        executeNetworkCallable<Map<String, String>, RecipientValidationService>(
        { oAuthToken ->
            recipientValidationService?.areRecipientsValid(
                accessToken = oAuthToken,
                recipients = emailAddresses.toTypedArray()
            ) ?: throw ServiceNotInitializedException(
                RecipientValidationService::class.java)},
        RecipientValidationService::class.java,
        OAuthScopeProvider.ByHint { it.pacExposer.accountInfoAtHint }
    )
}
