/*
 * Routes the draft-sync module's DraftSyncServiceCommunicator calls to a Retrofit DraftRestService
 * built against the mail service base URI. Each request method wraps one DraftRestService call in
 * a NetworkCallable. That callable receives an access token and is passed, with the service class
 * and a shared OAuth scope provider, to the inherited executeNetworkCallableBlocking. Only
 * initRetrofitService sets the service field, so it must run before any request, or the callable
 * throws ServiceNotInitializedException.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.draftsync.network.DraftUploadRequestBody
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfo
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfoResponse
import com.meltarix.portal.android.mail.draftsync.rest.DraftRestService
import com.meltarix.portal.android.mail.draftsync.rest.DraftSyncServiceCommunicator
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

class DraftSyncServiceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
) : ModuleNetworkCommunicator(networkCommunicator), DraftSyncServiceCommunicator {
    /**
     * Stays null until initRetrofitService succeeds; callables read it when they run, so a later
     * re-init is used by the next call.
     */
    private var draftRestService: DraftRestService? = null
    /**
     * Shared by every request here: the scope hint is the mail service's at-hint from the
     * PacExposer of the given PacsAndResolver.
     */
    private val draftOAuthScope = ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { pacsAndResolver ->
        pacsAndResolver.pacExposer.mailServiceAtHint
    }

    /**
     * As in every request method, the null check runs when the callable executes, so the exception
     * is raised inside executeNetworkCallableBlocking.
     */
    override fun getDraftsBody(mailUid: String) =
        executeNetworkCallableBlocking(
            NetworkCallable { accessToken ->
                draftRestService?.getDraftBody(accessToken, mailUid) ?: throw ServiceNotInitializedException(
                    DraftRestService::class.java,
                )
            },
            DraftRestService::class.java,
            draftOAuthScope,
        )

    override fun getDraftPreviewText(mailUid: String) =
        executeNetworkCallableBlocking(
            NetworkCallable { accessToken ->
                draftRestService?.getDraftPreviewText(accessToken, mailUid) ?: throw ServiceNotInitializedException(
                    DraftRestService::class.java,
                )
            },
            DraftRestService::class.java,
            draftOAuthScope,
        )

    override fun getDraftHeaders(mailUid: String) =
        executeNetworkCallableBlocking(
            NetworkCallable { accessToken ->
                draftRestService?.getDraftHeaders(accessToken, mailUid) ?: throw ServiceNotInitializedException(
                    DraftRestService::class.java,
                )
            },
            DraftRestService::class.java,
            draftOAuthScope,
        )

    /**
     * numberOfMessages and eTag may be null and are forwarded unchanged, as is conditions even
     * when empty.
     */
    override fun getDraftsHeaders(
        numberOfMessages: Int?,
        conditions: List<String>,
        eTag: String?,
    ) = executeNetworkCallableBlocking(
        NetworkCallable { accessToken ->
            draftRestService?.getDraftsHeaders(accessToken, numberOfMessages, conditions, eTag)
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
        },
        DraftRestService::class.java,
        draftOAuthScope,
    )

    override fun uploadDraft(draftUploadRequestBody: DraftUploadRequestBody) =
        executeNetworkCallableBlocking(
            NetworkCallable { accessToken ->
                draftRestService?.uploadDraft(accessToken, draftUploadRequestBody)
                    ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            },
            DraftRestService::class.java,
            draftOAuthScope,
        )

    /**
     * The service takes mailUid before the body, the reverse of this method's parameter order.
     */
    override fun replaceDraft(
        draftUploadRequestBody: DraftUploadRequestBody,
        mailUid: String,
    ) = executeNetworkCallableBlocking(
        NetworkCallable { accessToken ->
            draftRestService?.replaceDraft(accessToken, mailUid, draftUploadRequestBody)
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
        },
        DraftRestService::class.java,
        draftOAuthScope,
    )

    override fun deleteDrafts(
        mailUris: List<String>,
        moveToTrash: Boolean,
    ): Response<ResponseBody> {
        // The JSON body is rebuilt inside the callable, so each execution builds a fresh request
        // body from the same mailUris.
        return executeNetworkCallableBlocking(
            NetworkCallable { accessToken ->
                val body = generateJson(mailUris).toByteArray()
                // toMediaTypeOrNull returns null only for a malformed type string, in which case
                // the body has no content type.
                val requestBody =
                    body.toRequestBody("application/vnd.ui.trinity.message.batchupdate-v2+json".toMediaTypeOrNull())
                draftRestService?.moveMessagesToTrash(accessToken, requestBody)
                    ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            },
            DraftRestService::class.java,
            draftOAuthScope,
        )
    }

    /**
     * Class.isInstance is false for null, so this is true only after initRetrofitService has set
     * the field and the type is DraftRestService or a supertype.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        retrofitInterfaceType.isInstance(draftRestService)

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Accepts DraftRestService or any supertype; any other type throws before the field is
        // touched, so a previously built service is kept.
        if (!retrofitInterfaceType.isAssignableFrom(DraftRestService::class.java)) {
            val m = "Service $retrofitInterfaceType cannot be initialized"
            throw RuntimeException(m)
        }

        val serviceBaseUri = pacExposer.mailServiceBaseUri
        // Every call builds a new service that replaces the old one, reusing the injected
        // OkHttpClient.
        draftRestService = RetrofitServiceBuilder(applicationContext, serviceBaseUri)
            .setOkHttpClient(okHttpClient)
            .build(DraftRestService::class.java)
    }

    /**
     * For listOf("a", "b") this yields an object with folderType "TRASH", flagged false and
     * mailURIs ["a","b"]; an empty list gives mailURIs [].
     */
    private fun generateJson(mailUris: List<String>): String {
        val jsonObject = JSONObject()
        jsonObject.put("folderType", "TRASH")
        jsonObject.put("flagged", false)
        jsonObject.put("mailURIs", JSONArray(mailUris))
        return jsonObject.toString()
    }
}
