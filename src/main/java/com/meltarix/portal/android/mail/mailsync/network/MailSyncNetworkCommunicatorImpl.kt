/*
 * Carries out the mail sync network calls on top of ModuleNetworkCommunicator. Each call runs
 * through executeNetworkCallableBlocking with the mail OAuth scope and a callable that receives an
 * access token. The Retrofit service is built by initRetrofitService from the PAC's mail base URI
 * and checked by isRetrofitServiceReady. Until it is set, every call throws
 * ServiceNotInitializedException inside its callable.
 */
package com.meltarix.portal.android.mail.mailsync.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.mailsync.data.FoldersResponse
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import java.util.Objects
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

internal class MailSyncNetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), MailSyncNetworkCommunicator {

    /**
     * The scope is taken from the resolver's mail service hint, and all three calls share it.
     */
    private val mailSyncOAuthScope: ModuleNetworkCommunicator.OAuthScopeProvider.ByHint =
        ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { resolver: PacsAndResolver ->
            resolver.pacExposer.mailServiceAtHint
        }

    /**
     * retrofit service, set once initialized
     */
    private var mailSyncService : MailSyncRetrofitRestInterface? = null

    /**
     * Ready only once the service is built and matches the requested type; a null service fails
     * isInstance.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        retrofitInterfaceType.isInstance(mailSyncService)

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Accepts MailSyncRetrofitRestInterface or any supertype of it; any other type throws
        // IllegalArgumentException.
        if (retrofitInterfaceType.isAssignableFrom(MailSyncRetrofitRestInterface::class.java)) {
            // requireNonNull throws if no mail base URI is exposed; each init replaces the
            // previous service.
            mailSyncService = RetrofitServiceBuilder(
                applicationContext,
                Objects.requireNonNull(pacExposer.mailServiceBaseUri)
            )
                .setOkHttpClient(okHttpClient)
                .build(MailSyncRetrofitRestInterface::class.java)
        } else throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
    }

    @Throws(RequestException::class)
    override fun getFolders(foldersEtag: String?): Response<FoldersResponse> {
        // The token given to the lambda is passed straight into the Retrofit call, and a null
        // service fails inside the callable.
        return executeNetworkCallableBlocking(
            { accessToken ->
                mailSyncService
                    ?.listFolders(accessToken, foldersEtag)
                    ?: throw ServiceNotInitializedException(MailSyncRetrofitRestInterface::class.java)
            },
            MailSyncRetrofitRestInterface::class.java,
            mailSyncOAuthScope
        )
    }

    @Throws(RequestException::class)
    override fun getMessagesHeaders(
        mailsUri: String,
        numberOfMessages: Int?,
        conditions: List<String?>,
        eTag: String?
    ): Response<RestMessagesHeadersListResponse> {
        // Same pattern as getFolders: count, conditions and ETag pass through unchanged.
        return executeNetworkCallableBlocking(
            { token ->
                mailSyncService
                    ?.getMessagesHeaders(token, mailsUri, numberOfMessages, conditions, eTag)
                    ?: throw ServiceNotInitializedException(MailSyncRetrofitRestInterface::class.java)
            },
            MailSyncRetrofitRestInterface::class.java,
            mailSyncOAuthScope
        )
    }

    @Throws(RequestException::class)
    override fun getMessagesIds(
        mailsUri: String,
        condition: String,
        maxAmount: Int?
    ): Response<ResponseBody> {
        // Returns the raw body, which GetSmartFolderMessageIdsCommand splits into one ID per line.
        return executeNetworkCallableBlocking(
            { token ->
                mailSyncService
                    ?.getMessagesIds(token, mailsUri, condition, maxAmount)
                    ?: throw ServiceNotInitializedException(MailSyncRetrofitRestInterface::class.java)
            },
            MailSyncRetrofitRestInterface::class.java,
            mailSyncOAuthScope
        )
    }
}
