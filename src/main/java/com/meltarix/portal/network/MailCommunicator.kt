/*
 * Sends the app's REST requests for mail, account info, push registration, news, permissions,
 * attachment previews and several account lookups, each through a Retrofit service interface. The
 * services table maps each interface to an instance that starts null, a function that takes its
 * base URL from a PacExposer, and an OAuth scope hint. initRetrofitService fills an instance, and
 * isRetrofitServiceReady reports whether one exists. Each request method takes its instance and
 * scope provider from that table and hands a NetworkCallable to the inherited
 * executeNetworkCallableBlocking or executeNetworkCallable, which passes the token in. The token
 * and PAC helpers at the end delegate to networkCommunicator.
 */
package com.meltarix.portal.network

import android.content.Context
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.LoginException
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import java.io.IOException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.requestflow.AccessToken
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.rest.PersonalAgentContext
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import com.meltarix.portal.android.securityverification.network.rest.SecurityPushRestInterface
import com.meltarix.portal.android.securityverification.network.rest.suspiciouslogin.body.SuspiciousLoginPushBody
import com.meltarix.portal.android.securityverification.network.rest.unverifiedlogin.UnverifiedLoginObligationPushBody
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator.OAuthScopeProvider
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import com.meltarix.portal.core.restmail.SpamSetting
import com.meltarix.portal.manager.TrafficControlProvider
import com.meltarix.portal.network.interceptor.FixContentEncodingInterceptor
import com.meltarix.portal.network.interfaces.MailAccountInfoRetrofitRestInterface
import com.meltarix.portal.network.interfaces.MailPushRestInterface
import com.meltarix.portal.network.interfaces.MailRetrofitRestInterface
import com.meltarix.portal.network.interfaces.MobsiRestInterface
import com.meltarix.portal.network.interfaces.MobstatRestInterface
import com.meltarix.portal.network.interfaces.NewsPushRestInterface
import com.meltarix.portal.network.interfaces.OpenOfficeViewerRestInterface
import com.meltarix.portal.network.interfaces.PermissionsRestInterface
import com.meltarix.portal.network.interfaces.TracoInterface
import com.meltarix.portal.network.interfaces.UserIdObfuscationInterface
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.MoveMailsBody
import com.meltarix.portal.network.requests.RegisterPushBody
import com.meltarix.portal.network.responses.MobstatResponse
import com.meltarix.portal.network.responses.NextForcedLayerResponse
import com.meltarix.portal.network.responses.QuotaResponse
import com.meltarix.portal.network.responses.TracoResponse
import com.meltarix.portal.network.responses.UserDataResponse
import com.meltarix.portal.network.responses.UserIdObfuscationResponse
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.push.MagazineServiceRestInterface
import com.meltarix.portal.news.push.NewsPushRegistrationBody
import com.meltarix.portal.news.push.NewsServiceRestInterface
import com.meltarix.portal.news.push.SubscriptionType
import com.meltarix.portal.permissions.api.model.Permissions
import com.meltarix.portal.ui.attachment.preview.SupportedFileTypesResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

/**
 * Network communicator holding the rest interfaces and offering methods for sending requests.
 */
@Deprecated(message = "")
class MailCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
    private val trafficControlProvider: TrafficControlProvider?,
    private val timeRetriever: TimeRetriever
) : ModuleNetworkCommunicator(networkCommunicator) {

    /**
     * One entry per REST interface, keyed by its class. In this class only initRetrofitService
     * assigns an instance, so the table is mutable state shared by all request methods. The
     * endpoint lambda reads the base URL from the PacExposer and may yield null. The ByHint
     * provider names the PAC hint that later resolves to the OAuth scope. MobsiRestInterface and
     * MobstatRestInterface share one endpoint and reuse accountInfoAtHint. For those two, a
     * PacExposer that is not a PersonalAgentContext gives null, and a trailing "/accountId" is
     * removed: ".../base/accountId" becomes ".../base", while a URL without that suffix stays
     * unchanged.
     */
    private val services = TypeMap(
        mapOf(
            MailRetrofitRestInterface::class.java to Service<MailRetrofitRestInterface>(
                instance = null,
                endpoint = { it.mailServiceBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.mailServiceAtHint }
            ),

            MailAccountInfoRetrofitRestInterface::class.java to Service<MailAccountInfoRetrofitRestInterface>(
                instance = null,
                endpoint = { it.accountInfoBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.accountInfoAtHint }
            ),

            MailPushRestInterface::class.java to Service<MailPushRestInterface>(
                instance = null,
                endpoint = { it.mailPushBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.mailPushAtHint }
            ),

            NewsPushRestInterface::class.java to Service<NewsPushRestInterface>(
                instance = null,
                endpoint = { it.newsPushBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.newsPushAtHint }
            ),

            SecurityPushRestInterface::class.java to Service<SecurityPushRestInterface>(
                instance = null,
                endpoint = { it.securityNotificationBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.securityNotificationAtHint }
            ),

            NewsServiceRestInterface::class.java to Service<NewsServiceRestInterface>(
                instance = null,
                endpoint = { it.newsBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.newsAtHint }
            ),

            MagazineServiceRestInterface::class.java to Service<MagazineServiceRestInterface>(
                instance = null,
                endpoint = { it.magazineUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.magazineAtHint }
            ),

            PermissionsRestInterface::class.java to Service<PermissionsRestInterface>(
                instance = null,
                endpoint = { it.permissionServiceUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.permissionServiceAtHint }
            ),

            UserIdObfuscationInterface::class.java to Service<UserIdObfuscationInterface>(
                instance = null,
                endpoint = { it.userIdObfuscationBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.userIdObfuscationAtHint }
            ),

            TracoInterface::class.java to Service<TracoInterface>(
                instance = null,
                endpoint = { it.tracoUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.tracoAtHint }
            ),

            OpenOfficeViewerRestInterface::class.java to Service<OpenOfficeViewerRestInterface>(
                instance = null,
                endpoint = { it.openOfficeViewerBaseUri },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.openOfficeViewerAtHint }
            ),

            MobsiRestInterface::class.java to Service<MobsiRestInterface>(
                instance = null,
                endpoint = { (it as? PersonalAgentContext)?.mobsiBaseUri?.removeSuffix("/accountId") },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.accountInfoAtHint }
            ),

            MobstatRestInterface::class.java to Service<MobstatRestInterface>(
                instance = null,
                endpoint = { (it as? PersonalAgentContext)?.mobsiBaseUri?.removeSuffix("/accountId") },
                oAuthScopeProvider = OAuthScopeProvider.ByHint { it.pacExposer.accountInfoAtHint }
            )
        )
    )

    /**
     * Returns true as soon as any initialised instance in the table has a runtime class assignable
     * to retrofitInterfaceType; this covers the instance built for that interface, because
     * Retrofit instances are proxies implementing it. The check is not limited to the entry keyed
     * by the requested type. With no instance initialised, the filtered list is empty, takeIf
     * turns it into null, and the elvis gives false. After the filter, the inner ?. does not meet
     * null.
     */
    public override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        services.values()
            .filter { it.instance != null }
            .takeIf { it.isNotEmpty() }
            ?.any { retrofitInterfaceType.isAssignableFrom(it.instance?.javaClass) }
            ?: false

    /**
     * The casts of the key to Class<*> and of the value to Service<Any> are unchecked because the
     * table holds services of different types. They hold only while each key's Service was
     * declared with that key's interface, as in the table above.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>
    ) {
        // Picks the first entry, in the order entries() yields them, whose key is
        // retrofitInterfaceType or a subtype of it. Calling this again for an interface that is
        // already initialised builds a fresh instance and replaces the old one.
        services.entries().forEach {
            if (retrofitInterfaceType.isAssignableFrom(it.key as Class<*>)) {
                (it.value as Service<Any>).apply {
                    // With a base URL, the new service is stored in this entry; the let block
                    // yields Unit, so the elvis branch is skipped. With a null URL, the error is
                    // only logged and instance keeps its previous value, which is null on first
                    // use. Later requests through that interface then throw
                    // ServiceNotInitializedException. An exception from createRestService
                    // propagates to the caller.
                    endpoint(pacExposer)
                        ?.let { instance = createRestService(it, retrofitInterfaceType) }
                        ?: Timber.e(
                            "Service $retrofitInterfaceType cannot be initialized because of missing " +
                                    "endpoint url. Perhaps the build variant doesn't support this service?"
                        )
                    // A non-local return out of initRetrofitService, possible because forEach and
                    // apply are inline. It ends the method after the first matching entry whether
                    // or not an endpoint was found.
                    return
                }
            }
        }

        // Reached only when no key in the table is retrofitInterfaceType or a subtype of it, for
        // example an interface that was never registered above.
        throw ServiceNotInitializedException("Service $retrofitInterfaceType cannot be initialized")
    }

    /**
     * Builds the Retrofit object for baseUrl through RetrofitServiceBuilder and returns it for
     * storage in Service.instance.
     */
    @Suppress("MaxLineLength")
    private fun <T : Any> createRestService(baseUrl: String, service: Class<T>): T {
        val retrofitServiceBuilder = RetrofitServiceBuilder(applicationContext, baseUrl)
        // True when service is MailRetrofitRestInterface itself or one of its supertypes. Only
        // then is FixContentEncodingInterceptor added. newBuilder leaves okHttpClient unchanged
        // and returns a derived client that shares its connection pool and dispatcher. A network
        // interceptor runs closest to the wire, so it sees each response before OkHttp's own
        // transparent gzip handling.
        if (service.isAssignableFrom(MailRetrofitRestInterface::class.java)) {
            retrofitServiceBuilder.setOkHttpClient(
                okHttpClient
                    .newBuilder()
                    .addNetworkInterceptor(FixContentEncodingInterceptor)
                    .build()
            )
        } else {
            // Every other interface uses the shared client as given, so its interceptors and
            // timeouts apply unchanged.
            retrofitServiceBuilder.setOkHttpClient(okHttpClient)
        }
        return retrofitServiceBuilder.build(service)
    }

    /**
     * The request methods below share one shape. The scope-provider argument is looked up when the
     * method is called, before any request is made. The instance is looked up inside the
     * NetworkCallable, so a null instance throws ServiceNotInitializedException from within the
     * callable, and what follows depends on executeNetworkCallableBlocking. The lambda's argument
     * is the token handed in, passed first. Here the traffic-control header is added; it is an
     * empty string when trafficControlProvider is null or returns null. The messages URI,
     * condition and optional eTag follow.
     */
    @Suppress("LongParameterList")
    fun getMessagesIds(
        messagesUri: String,
        condition: String,
        eTag: String?
    ): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .getMessagesIds(
                        it,
                        trafficControlProvider?.getHeader().orEmpty(),
                        messagesUri,
                        condition,
                        eTag
                    )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Fetches from the mail service without the traffic-control header. The body is typed as a map
     * with nullable keys, nullable lists and nullable strings, so callers must handle null at each
     * level.
     */
    fun getMessageRFCHeader(mailUri: String): Response<MutableMap<String?, MutableList<String?>?>>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .getMessageRFCHeader(it, mailUri)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    @Suppress("LongParameterList")
    @Throws(RequestException::class)
    fun getMessagesHeaders(
        messagesUri: String,
        numberOfMessages: Int,
        conditions: List<String?>?,
        eTag: String?
    ): Response<RestMessagesHeadersListResponse?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .getMessagesHeaders(
                        it,
                        trafficControlProvider?.getHeader().orEmpty(),
                        messagesUri,
                        numberOfMessages,
                        conditions,
                        eTag
                    )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Forwards folderUri with the token and nothing else. Like every mail-service method here, it
     * needs initRetrofitService for MailRetrofitRestInterface to have run with a PacExposer that
     * provides mailServiceBaseUri.
     */
    fun deleteFolder(folderUri: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .deleteFolder(it, folderUri)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * The caller builds the RequestBody, and it is forwarded as is; this method adds only the
     * token.
     */
    fun createFolder(requestBody: RequestBody): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .createFolder(it, requestBody)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Sends the folder URI and the caller-built attribute body together in one call.
     */
    fun updateFolderAttributes(folderUri: String, body: RequestBody): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .updateFolderAttributes(it, folderUri, body)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * folderUriOrType is passed through unchanged; the service call receives it as a single
     * string.
     */
    fun deleteAllMailsInFolder(folderUriOrType: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .deleteAllMailsInFolder(it, folderUriOrType)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Forwards the flag body as built by the caller; the messages it targets are described inside
     * that body.
     */
    fun setFlagOnMessages(body: RequestBody): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .setFlagOnMessages(it, body)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Uses a block body rather than an expression body, but behaves like the other mail methods.
     * The query object goes to searchForMessages, and the response is typed as a headers list
     * rather than a raw body.
     */
    fun searchForMessages(body: CompositeMailQueryRepresentation): Response<RestMessagesHeadersListResponse?>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .searchForMessages(it, body)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    /**
     * Forwards the MoveMailsBody unchanged. Its response is a raw body, unlike markAsSpam below,
     * which returns a headers list.
     */
    fun moveMessages(mailsMoveBody: MoveMailsBody): Response<ResponseBody?>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .moveMessages(it, mailsMoveBody)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    /**
     * Delegates to markMailsAsSpam with the list of URIs, which may contain nulls. The response is
     * typed as a headers list.
     */
    fun markAsSpam(mailUris: List<String?>): Response<RestMessagesHeadersListResponse?>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .markMailsAsSpam(it, mailUris)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    /**
     * The third argument to clearNew is fixed to false for calls from here; only the query string
     * varies.
     */
    fun clearNew(clearNewQuery: String): Response<ResponseBody?>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .clearNew(it, clearNewQuery, false)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    /**
     * moveToTrash is forwarded unchanged along with the list of mail URIs.
     */
    fun deleteMessages(mailUris: List<String?>, moveToTrash: Boolean): Response<ResponseBody?>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .deleteMessages(it, mailUris, moveToTrash)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    /**
     * No traffic-control header is sent here, unlike in getFullTextBody below.
     */
    fun getFullHtmlBody(mailBodyUri: String): Response<ResponseBody?>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .getFullHtmlBody(it, mailBodyUri)
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    /**
     * Adds the traffic-control header, or an empty string without a provider, before the body URI.
     */
    fun getFullTextBody(mailBodyUri: String): Response<ResponseBody?>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .getFullTextBody(
                        it,
                        trafficControlProvider?.getHeader().orEmpty(),
                        mailBodyUri
                    )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    /**
     * The only suspending request in this class. It uses executeNetworkCallable instead of the
     * blocking variant and calls getPreviewsStream with the traffic-control header and a nullable
     * list of identifiers. The scope lookup still happens eagerly, before the suspend call.
     */
    suspend fun getPreviews(mailIdentifiers: List<String>?): Response<ResponseBody?>? {
        return executeNetworkCallable(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .getPreviewsStream(
                        it,
                        trafficControlProvider?.getHeader().orEmpty(),
                        mailIdentifiers
                    )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )
    }

    fun getObfuscatedUserIdForIAP(): Response<UserIdObfuscationResponse>? {
        return executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (
                    services[UserIdObfuscationInterface::class.java]?.instance as UserIdObfuscationInterface?
                        ?: throw ServiceNotInitializedException("Service ${UserIdObfuscationInterface::class.java} is not initialized")
                ).getObfuscatedUserId(accessToken = it)
            },
            retrofitInterfaceType = UserIdObfuscationInterface::class.java,
            oAuthScopeProvider = services[UserIdObfuscationInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${UserIdObfuscationInterface::class.java} is not initialized")
        )
    }

    @Throws(RequestException::class)
    fun submitDispositionNotification(mailUri: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                // The instance is kept in a local variable here, but the lookup still runs inside
                // the callable, so the uninitialised case throws at the same point as in the other
                // methods.
                val service = services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
                service.sendDispositionNotification(
                    it,
                    mailUri,
                    ""
                )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Mirrors submitDispositionNotification but calls sendDenyDispositionNotification with the
     * same argument layout.
     */
    @Throws(RequestException::class)
    fun submitDenyDispositionNotification(mailUri: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                val service = services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
                service.sendDenyDispositionNotification(
                    it,
                    mailUri,
                    ""
                )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Goes to the account-info service, which has its own base URL and accountInfoAtHint scope, so
     * it works only after MailAccountInfoRetrofitRestInterface is initialised.
     */
    @Throws(RequestException::class)
    fun getMailQuota(): Response<QuotaResponse?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (
                    services[MailAccountInfoRetrofitRestInterface::class.java]?.instance as
                        MailAccountInfoRetrofitRestInterface?
                        ?: throw ServiceNotInitializedException(
                            "Service ${MailAccountInfoRetrofitRestInterface::class.java} is not initialized"
                        )
                ).requestQuota(it)
            },
            retrofitInterfaceType = MailAccountInfoRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailAccountInfoRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException(
                    "Service ${MailAccountInfoRetrofitRestInterface::class.java} is not initialized"
                )
        )

    /**
     * Also on the account-info service; the body is parsed into a nullable SpamSetting.
     */
    fun getSpamSetting(): Response<SpamSetting?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (
                    services[MailAccountInfoRetrofitRestInterface::class.java]?.instance as
                        MailAccountInfoRetrofitRestInterface?
                        ?: throw ServiceNotInitializedException(
                            "Service ${MailAccountInfoRetrofitRestInterface::class.java} is not initialized"
                        )
                ).requestSpamSetting(it)
            },
            retrofitInterfaceType = MailAccountInfoRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailAccountInfoRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException(
                    "Service ${MailAccountInfoRetrofitRestInterface::class.java} is not initialized"
                )
        )

    @JvmOverloads
    fun performNewsServiceRequest(
        subscribe: Boolean,
        subscriptionType: SubscriptionType = SubscriptionType.NOTIFICATION
    ): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                // subscribe picks the subscribeForNews or unsubscribeFromNews call. Each branch
                // creates a new NewsPreferenceManager only to read applicationId.
                if (subscribe) {
                    (
                        services[NewsServiceRestInterface::class.java]?.instance
                                as NewsServiceRestInterface?
                            ?: throw ServiceNotInitializedException("Service ${NewsServiceRestInterface::class.java} is not initialized")
                    ).subscribeForNews(
                        it,
                        NewsPreferenceManager().applicationId,
                        subscriptionType.stringType,
                        2
                    )
                } else {
                    (
                        services[NewsServiceRestInterface::class.java]?.instance
                                as NewsServiceRestInterface?
                            ?: throw ServiceNotInitializedException("Service ${NewsServiceRestInterface::class.java} is not initialized")
                    ).unsubscribeFromNews(
                        it,
                        NewsPreferenceManager().applicationId,
                        subscriptionType.stringType,
                        2
                    )
                }
            },
            retrofitInterfaceType = NewsServiceRestInterface::class.java,
            oAuthScopeProvider = services[NewsServiceRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${NewsServiceRestInterface::class.java} is not initialized")
        )

    /**
     * Goes to the news push service, not the news service used by performNewsServiceRequest; each
     * has its own endpoint and scope.
     */
    fun registerNewsPush(body: NewsPushRegistrationBody): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[NewsPushRestInterface::class.java]?.instance as NewsPushRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${NewsPushRestInterface::class.java} is not initialized"))
                    .registerForNewsPush(
                        it,
                        body
                    )
            },
            retrofitInterfaceType = NewsPushRestInterface::class.java,
            oAuthScopeProvider = services[NewsPushRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${NewsPushRestInterface::class.java} is not initialized")
        )

    /**
     * Sends both the receiver URN and the install id to deregisterForNewsPush.
     */
    fun unregisterNewsPush(pushReceiverURN: String, appInstallId: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[NewsPushRestInterface::class.java]?.instance as NewsPushRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${NewsPushRestInterface::class.java} is not initialized"))
                    .deregisterForNewsPush(
                        it,
                        pushReceiverURN,
                        appInstallId
                    )
            },
            retrofitInterfaceType = NewsPushRestInterface::class.java,
            oAuthScopeProvider = services[NewsPushRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${NewsPushRestInterface::class.java} is not initialized")
        )

    /**
     * Registers with the mail push service. The body is nullable and forwarded without a check.
     */
    fun registerPush(body: RegisterPushBody?): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailPushRestInterface::class.java]?.instance as MailPushRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailPushRestInterface::class.java} is not initialized"))
                    .registerPush(
                        it,
                        body
                    )
            },
            retrofitInterfaceType = MailPushRestInterface::class.java,
            oAuthScopeProvider = services[MailPushRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailPushRestInterface::class.java} is not initialized")
        )

    /**
     * Removes a mail push registration by receiver URN. SecurityPushRestInterface has a method of
     * the same name, used by unregisterSecurityPush below.
     */
    @Throws(RequestException::class)
    fun unregisterPush(pushReceiverURN: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailPushRestInterface::class.java]?.instance as MailPushRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailPushRestInterface::class.java} is not initialized"))
                    .unregisterPush(
                        it,
                        pushReceiverURN
                    )
            },
            retrofitInterfaceType = MailPushRestInterface::class.java,
            oAuthScopeProvider = services[MailPushRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailPushRestInterface::class.java} is not initialized")
        )

    /**
     * Uses the security push service; its response is typed with a non-null ResponseBody, unlike
     * the mail methods.
     */
    fun registerSuspiciousLoginSecurityPush(body: SuspiciousLoginPushBody): Response<ResponseBody>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[SecurityPushRestInterface::class.java]?.instance as SecurityPushRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${SecurityPushRestInterface::class.java} is not initialized"))
                    .registerSuspiciousLoginPush(
                        accessToken = it,
                        body = body
                    )
            },
            retrofitInterfaceType = SecurityPushRestInterface::class.java,
            oAuthScopeProvider = services[SecurityPushRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${SecurityPushRestInterface::class.java} is not initialized")
        )

    /**
     * Same argument layout as unregisterPush but sent to the security push service, with its own
     * base URL and scope.
     */
    fun unregisterSecurityPush(pushReceiverURN: String): Response<ResponseBody>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[SecurityPushRestInterface::class.java]?.instance as SecurityPushRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${SecurityPushRestInterface::class.java} is not initialized"))
                    .unregisterPush(
                        it,
                        pushReceiverURN
                    )
            },
            retrofitInterfaceType = SecurityPushRestInterface::class.java,
            oAuthScopeProvider = services[SecurityPushRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${SecurityPushRestInterface::class.java} is not initialized")
        )

    /**
     * Shares the security push service and scope with registerSuspiciousLoginSecurityPush; only
     * the endpoint method and body type differ.
     */
    fun registerUnverifiedLoginSecurityPush(body: UnverifiedLoginObligationPushBody): Response<ResponseBody>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[SecurityPushRestInterface::class.java]?.instance as SecurityPushRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${SecurityPushRestInterface::class.java} is not initialized"))
                    .registerUnverifiedLoginPush(
                        accessToken = it,
                        body = body
                    )
            },
            retrofitInterfaceType = SecurityPushRestInterface::class.java,
            oAuthScopeProvider = services[SecurityPushRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${SecurityPushRestInterface::class.java} is not initialized")
        )

    /**
     * Downloads the attachment with a null accept value. downloadAttachmentThumbnail and
     * getAttachmentTemporaryUri call the same endpoint and differ only in that fourth argument.
     */
    fun downloadAttachment(mailUri: String, attachmentId: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .downloadAttachment(
                        it,
                        mailUri,
                        attachmentId,
                        null
                    )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Requests a resized image of the attachment by passing a thumbnail media type with the size
     * as the accept value.
     */
    fun downloadAttachmentThumbnail(
        mailUri: String,
        attachmentId: String,
        width: Int,
        height: Int
    ): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                // Locale.US keeps %d output in ASCII digits whatever the device locale is. For
                // example, width 120 and height 80 give: image/vnd.ui.trinity.thumbnail+jpg;
                // width="120"; height="80";
                @Suppress("MaxLineLength")
                val acceptHeader = String.format(
                    Locale.US,
                    "image/vnd.ui.trinity.thumbnail+jpg; width=\"%d\"; height=\"%d\";",
                    width,
                    height
                )
                (
                    services[MailRetrofitRestInterface::class.java]?.instance
                            as MailRetrofitRestInterface?
                        ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
                ).downloadAttachment(
                    it,
                    mailUri,
                    attachmentId,
                    acceptHeader
                )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Uses the same downloadAttachment call as the raw download, with a fixed fetch-uri media type
     * as the accept value instead of null.
     */
    fun getAttachmentTemporaryUri(mailUri: String, attachmentId: String): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                @Suppress("MaxLineLength")
                val acceptHeader = "text/vnd.ui.trinity.fetchuri+plain"
                (services[MailRetrofitRestInterface::class.java]?.instance as MailRetrofitRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized"))
                    .downloadAttachment(
                        it,
                        mailUri,
                        attachmentId,
                        acceptHeader
                    )
            },
            retrofitInterfaceType = MailRetrofitRestInterface::class.java,
            oAuthScopeProvider = services[MailRetrofitRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MailRetrofitRestInterface::class.java} is not initialized")
        )

    /**
     * Fetches a preview from the office viewer service by mail id and attachment id. It takes a
     * mail id rather than a mail URI, so callers cannot reuse the mailUri they pass to
     * downloadAttachment.
     */
    fun downloadAttachmentPreview(mailId: String, attachmentId: String): Response<ResponseBody>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (
                    services[OpenOfficeViewerRestInterface::class.java]?.instance as OpenOfficeViewerRestInterface?
                        ?: throw ServiceNotInitializedException("Service ${OpenOfficeViewerRestInterface::class.java} is not initialized")
                ).downloadPreview(
                    accessToken = it,
                    mailId = mailId,
                    attachmentId = attachmentId
                )
            },
            retrofitInterfaceType = OpenOfficeViewerRestInterface::class.java,
            oAuthScopeProvider = services[OpenOfficeViewerRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${OpenOfficeViewerRestInterface::class.java} is not initialized")
        )

    /**
     * Asks the viewer service for the file types it can preview. It needs the same
     * OpenOfficeViewerRestInterface initialisation as downloadAttachmentPreview.
     */
    fun downloadSupportedTypesForAttachmentPreview(): Response<SupportedFileTypesResponse>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (
                    services[OpenOfficeViewerRestInterface::class.java]?.instance as OpenOfficeViewerRestInterface?
                        ?: throw ServiceNotInitializedException("Service ${OpenOfficeViewerRestInterface::class.java} is not initialized")
                ).getSupportedFileTypes(accessToken = it)
            },
            retrofitInterfaceType = OpenOfficeViewerRestInterface::class.java,
            oAuthScopeProvider = services[OpenOfficeViewerRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${OpenOfficeViewerRestInterface::class.java} is not initialized")
        )

    /**
     * listOfPermissions is a single string forwarded unchanged; the response is parsed into
     * nullable Permissions.
     */
    fun getPermissions(listOfPermissions: String): Response<Permissions?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[PermissionsRestInterface::class.java]?.instance as PermissionsRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${PermissionsRestInterface::class.java} is not initialized"))
                    .getPermissionsForAccount(it, listOfPermissions)
            },
            retrofitInterfaceType = PermissionsRestInterface::class.java,
            oAuthScopeProvider = services[PermissionsRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${PermissionsRestInterface::class.java} is not initialized")
        )

    /**
     * Sends the whole Permissions object to the permission service in one call.
     */
    fun setPermissions(permissions: Permissions): Response<ResponseBody?>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[PermissionsRestInterface::class.java]?.instance as PermissionsRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${PermissionsRestInterface::class.java} is not initialized"))
                    .setPermissionsForAccount(it, permissions)
            },
            retrofitInterfaceType = PermissionsRestInterface::class.java,
            oAuthScopeProvider = services[PermissionsRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${PermissionsRestInterface::class.java} is not initialized")
        )

    /**
     * Works only if MobsiRestInterface was initialised with a PacExposer that is a
     * PersonalAgentContext with a mobsi URL; otherwise the instance stays null and this throws
     * ServiceNotInitializedException.
     */
    @Throws(RequestException::class)
    fun getUserData(): Response<UserDataResponse>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MobsiRestInterface::class.java]?.instance as MobsiRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MobsiRestInterface::class.java} is not initialized"))
                    .getUserData(it)
            },
            retrofitInterfaceType = MobsiRestInterface::class.java,
            oAuthScopeProvider = services[MobsiRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MobsiRestInterface::class.java} is not initialized")
        )

    /**
     * Uses the same trimmed base URL and scope as getUserData, but through the separate
     * MobstatRestInterface entry, which needs its own initialisation.
     */
    @Throws(RequestException::class)
    fun getMobstatUuid(): Response<MobstatResponse>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[MobstatRestInterface::class.java]?.instance as MobstatRestInterface?
                    ?: throw ServiceNotInitializedException("Service ${MobstatRestInterface::class.java} is not initialized"))
                    .getMobstatUuid(it)
            },
            retrofitInterfaceType = MobstatRestInterface::class.java,
            oAuthScopeProvider = services[MobstatRestInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${MobstatRestInterface::class.java} is not initialized")
        )

    /**
     * Reads status from the TracoInterface service, which has its own base URL and scope hint.
     */
    fun getTracoConsents(): Response<TracoResponse>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[TracoInterface::class.java]?.instance as TracoInterface?
                    ?: throw ServiceNotInitializedException("Service ${TracoInterface::class.java} is not initialized"))
                    .getTracoStatus(accessToken = it)
            },
            retrofitInterfaceType = TracoInterface::class.java,
            oAuthScopeProvider = services[TracoInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${TracoInterface::class.java} is not initialized")
        )

    /**
     * Shares the TracoInterface instance and scope with getTracoConsents.
     */
    fun getNextShowLayer(): Response<NextForcedLayerResponse>? =
        executeNetworkCallableBlocking(
            networkCallable = NetworkCallable {
                (services[TracoInterface::class.java]?.instance as TracoInterface?
                    ?: throw ServiceNotInitializedException("Service ${TracoInterface::class.java} is not initialized"))
                    .getNextForcedLayer(accessToken = it)
            },
            retrofitInterfaceType = TracoInterface::class.java,
            oAuthScopeProvider = services[TracoInterface::class.java]?.oAuthScopeProvider
                ?: throw ServiceNotInitializedException("Service ${TracoInterface::class.java} is not initialized")
        )

    /**
     * A plain OkHttp GET on the shared client that bypasses the services table and token handling.
     * On success the caller owns the returned response and has to close it.
     */
    fun getBannerDebug(id: String): okhttp3.Response? {
        return try {
            // The User-Agent comes from the http.agent system property, with an empty string when
            // that property is unset.
            val requestBuilder = Request.Builder()
            requestBuilder.addHeader("User-Agent", System.getProperty("http.agent") ?: "")
            // The id is inserted into the query string as given, without URL encoding.
            requestBuilder.url("http://ad2.adfarm1.velrolia.com/banner?sid=SITE_ID&wpt=x&ac=-1&bid=$id")
            requestBuilder.get()

            val request = requestBuilder.build()
            // execute blocks the calling thread until the response headers arrive.
            okHttpClient.newCall(request).execute()
        } catch (exception: Exception) {
            // Any exception, including IOException from execute, is logged and turned into a null
            // result.
            Timber.e(exception, "Error getting banner debug")
            null
        }
    }

    @Throws(LoginException::class, RequestException::class, AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun getNewsAccessToken(): String? {
        // No PAC means no base URL or scope can be resolved, so the method ends with null.
        val pacsAndResolver = requestPacsAndResolverBlocking() ?: return null
        // Creates or replaces the magazine service instance from this PAC, so its entry and scope
        // provider are present for the lookup below.
        initRetrofitService(
            pacExposer = pacsAndResolver.pacExposer,
            retrofitInterfaceType = MagazineServiceRestInterface::class.java
        )
        // The entry may be null at the type level. If the scope cannot be resolved, the block is
        // skipped and the method falls through to return null.
        with(services[MagazineServiceRestInterface::class.java]) {
            this?.oAuthScopeProvider?.getScope(pacsAndResolver)?.let {
                // Invalidating first forces provideAccessToken to request a new token instead of
                // returning a cached one. The return inside run exits getNewsAccessToken itself.
                networkCommunicator.accessTokenProvider.run {
                    invalidateTokenOfScope(it)
                    return provideAccessToken(it)
                }
            }
        }

        return null
    }

    /**
     * A token for the given scope; a cached one may be returned.
     */
    fun provideAccessToken(scope: String): String? =
        networkCommunicator.accessTokenProvider.provideAccessToken(scope)

    /**
     * Invalidates the cached token of the scope first, so a new one is requested.
     */
    fun forceRefreshTokenForScope(scope: String): String? =
        networkCommunicator.accessTokenProvider.run {
            invalidateTokenOfScope(scope)
            provideAccessToken(scope)
        }

    /**
     * threshold is in milliseconds, because the lifetime it is compared with is computed from
     * millisecond timestamps.
     */
    @Suppress("ReturnCount")
    suspend fun getPPPAccessToken(threshold: Long): String? {
        // This PAC lookup is a blocking call; a null PAC ends with null before any token work.
        val pacsAndResolver = requestPacsAndResolverBlocking() ?: return null
        // Resolves the permission play-out scope from the PAC's hint; null here also ends with
        // null.
        val permissionPlayOutScope = OAuthScopeProvider
            .ByHint { it.pacExposer.permissionPlayOutAtHint }
            .getScope(pacsAndResolver) ?: return null
        val accessTokenProvider = networkCommunicator.accessTokenProvider
        // Gets the current token together with its expiry, so its remaining lifetime can be
        // checked.
        val currentAccessToken = accessTokenProvider.provideAccessTokenDetailsAsync(permissionPlayOutScope)
        // The cached token is kept only when its remaining lifetime is strictly above threshold.
        // For example, with expiry at 1,000,000 and now at 940,000 the lifetime is 60,000: a
        // threshold of 30,000 keeps the token, while 60,000 or 90,000 lead to a refresh.
        if (currentAccessToken != null && getAccessTokenLifetime(currentAccessToken) > threshold) {
            return currentAccessToken.token
        }

        // Dropping the cached token first makes the next call request a new one rather than
        // returning the nearly expired one.
        networkCommunicator.accessTokenProvider.invalidateTokenOfScope(permissionPlayOutScope)
        return accessTokenProvider.provideAccessTokenAsync(permissionPlayOutScope)
    }

    /**
     * Expiry minus the current time from timeRetriever, in milliseconds. The result is negative
     * for a token that has already expired, so such a token fails any non-negative threshold.
     */
    private fun getAccessTokenLifetime(accessToken: AccessToken): Long =
        accessToken.expirationTimeMillisUnixEpoch - timeRetriever.getCurrentTimeMillis()

    /**
     * Returns null when the PAC cannot be obtained, and otherwise whatever permissionPlayOutUri
     * the PAC holds.
     */
    fun getPPPLandingUri(): String? = requestPacBlocking()?.permissionPlayOutUri

    /**
     * A public wrapper around requestPacBlocking that declares LoginException and RequestException
     * for Java callers.
     */
    @Throws(LoginException::class, RequestException::class)
    fun requestPAC(): PacExposer? = requestPacBlocking()

    /**
     * A public wrapper around forceRequestPacBlocking, which is itself public.
     */
    fun forceRequestPAC(): PacExposer? = forceRequestPacBlocking()

    /**
     * Keeps the full PacsAndResolver, because resolving a scope needs its scopeResolver as well as
     * the PacExposer.
     */
    private fun requestPacsAndResolverBlocking(): PacsAndResolver? = networkCommunicator.requestPAC()

    /**
     * Keeps only the PacExposer part of the networkCommunicator.requestPAC result.
     */
    private fun requestPacBlocking(): PacExposer? = networkCommunicator.requestPAC()?.pacExposer

    /**
     * Same as requestPacBlocking but goes through networkCommunicator.forceRequestPAC.
     */
    fun forceRequestPacBlocking(): PacExposer? = networkCommunicator.forceRequestPAC()?.pacExposer

    /**
     * The OAuth scope that the PAC's scope resolver gives for this provider's hint.
     */
    private fun OAuthScopeProvider.getScope(pacsAndResolver: PacsAndResolver): String? = when (this) {
        is OAuthScopeProvider.ByHint -> pacsAndResolver.scopeResolver.resolveScope(hint(pacsAndResolver))
    }

    /**
     * One entry of the services table. instance is mutable and set by initRetrofitService.
     * endpoint maps a PacExposer to a base URL or null. oAuthScopeProvider names the hint that
     * getScope resolves. The when in getScope has only a ByHint branch, so a new
     * OAuthScopeProvider subtype would need a branch there.
     */
    class Service<T : Any>(
        var instance: T?,
        val endpoint: (PacExposer) -> String?,
        val oAuthScopeProvider: OAuthScopeProvider,
    )
}
