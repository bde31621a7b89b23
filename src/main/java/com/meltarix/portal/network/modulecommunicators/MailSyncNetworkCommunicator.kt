/*
 * Runs mail sync requests (folder list, message headers, message IDs) through a Retrofit service
 * that initRetrofitService must build first. Each public call wraps one Retrofit request in a
 * NetworkCallable that receives an access token. It then hands that callable to the inherited
 * executeNetworkCallableBlocking, together with the interface class and a hint-based OAuth scope.
 * The built service sits in a nullable field, so a call made before initialization throws
 * ServiceNotInitializedException inside the callable.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.mailsync.data.FoldersResponse
import com.meltarix.portal.android.mail.mailsync.network.MailSyncRetrofitRestInterface
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response

@ExcludeFromJacocoGeneratedReport
class MailSyncNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator),
    com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicator {

    /**
     * Null until initRetrofitService succeeds; both the callables and isRetrofitServiceReady read
     * it.
     */
    private var mailSyncService: MailSyncRetrofitRestInterface? = null

    /**
     * The lambda picks the mail service hint from the PacsAndResolver it receives, and all three
     * requests here pass this same provider.
     */
    private val mailSyncOAuthScope = OAuthScopeProvider.ByHint { pacsAndResolver: PacsAndResolver ->
        pacsAndResolver.pacExposer.mailServiceAtHint
    }

    @Throws(RequestException::class)
    override fun getFolders(foldersEtag: String?): Response<FoldersResponse> {
        // The field is read when the callable runs, not when it is created, and the etag is
        // forwarded as given, null included.
        val foldersNetworkCallable = NetworkCallable { accessToken ->
            mailSyncService?.listFolders(accessToken, foldersEtag)
                ?: throw ServiceNotInitializedException(
                    MailSyncRetrofitRestInterface::class.java
                )
        }
        return executeNetworkCallableBlocking(
            foldersNetworkCallable,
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
        // The header query inputs are forwarded unchanged, including a null count or eTag and the
        // conditions list, with no checks here.
        val rthNetworkCallable = NetworkCallable { accessToken ->
            mailSyncService?.getMessagesHeaders(
                accessToken,
                mailsUri,
                numberOfMessages,
                conditions,
                eTag
            ) ?: throw ServiceNotInitializedException(MailSyncRetrofitRestInterface::class.java)
        }
        return executeNetworkCallableBlocking(
            rthNetworkCallable,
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
        // The raw ResponseBody comes back unparsed, so callers read the ID list themselves.
        val midNetworkCallable = NetworkCallable { accessToken ->
            mailSyncService?.getMessagesIds(accessToken, mailsUri, condition, maxAmount)
                ?: throw ServiceNotInitializedException(
                    MailSyncRetrofitRestInterface::class.java
                )
        }
        return executeNetworkCallableBlocking(
            midNetworkCallable,
            MailSyncRetrofitRestInterface::class.java,
            mailSyncOAuthScope
        )
    }

    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>
    ) {
        // isAssignableFrom passes only for MailSyncRetrofitRestInterface itself or one of its
        // supertypes; an unrelated type such as String::class.java throws before the field is
        // touched.
        if (!retrofitInterfaceType.isAssignableFrom(MailSyncRetrofitRestInterface::class.java)) {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
        // Each call builds a new service against the mail base URI with the injected OkHttpClient,
        // replacing any earlier one.
        mailSyncService = RetrofitServiceBuilder(
            applicationContext,
            pacExposer.mailServiceBaseUri
        )
            .setOkHttpClient(okHttpClient)
            .build(MailSyncRetrofitRestInterface::class.java)
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance returns false for null, so this is false before initialization and for types
        // the service does not implement.
        return retrofitInterfaceType.isInstance(mailSyncService)
    }
}
