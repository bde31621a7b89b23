/*
 * Carries out draft mail requests through a Retrofit DraftRestService that is held in a nullable
 * field. The requests fetch a draft's body, preview text or headers, list draft headers, upload or
 * replace a draft, and batch-move drafts. The two service overrides report whether that field
 * holds a usable service, and build one from the PacExposer's mail service base URI using the
 * injected OkHttpClient. Every public call wraps its request in executeNetworkCallableBlocking
 * with the DraftRestService class and draftOAuthScope. It passes the value that helper hands the
 * lambda as the first argument of the service method, and returns the raw Retrofit Response.
 */
package com.meltarix.portal.android.mail.draftsync.rest

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.draftsync.network.DraftUploadRequestBody
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfo
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfoResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/**
 * Implementation of the [DraftSyncServiceCommunicator] using Retrofit2 internally.
 */
class DraftSyncServiceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator),
    DraftSyncServiceCommunicator {

    /**
     * Shared by every request below: for a given PAC it picks the exposer's mailServiceAtHint, so
     * all draft calls use the same mail service hint.
     */
    private val draftOAuthScope: OAuthScopeProvider.ByHint =
        OAuthScopeProvider.ByHint { pac -> pac.pacExposer.mailServiceAtHint }

    /**
     * A retrofit service object used to access the draft endpoints on the server.
     */
    private var draftRestService: DraftRestService? = null

    /**
     * This stays false until initRetrofitService has stored a service, because isInstance on null
     * returns false. Once the field is set, any type that DraftRestService extends or implements
     * also answers true.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return retrofitInterfaceType.isInstance(draftRestService)
    }

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // isAssignableFrom accepts DraftRestService itself or any of its supertypes, and any other
        // requested type falls through to the exception below. The base URI is force-unwrapped, so
        // a PacExposer without mailServiceBaseUri throws a NullPointerException instead of
        // building a service.
        if (retrofitInterfaceType.isAssignableFrom(DraftRestService::class.java)) {
            draftRestService = RetrofitServiceBuilder(
                applicationContext,
                pacExposer.mailServiceBaseUri!!
            )
                .setOkHttpClient(okHttpClient)
                .build(DraftRestService::class.java)

        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override fun getDraftsBody(mailUid: String): Response<ResponseBody> {
        // The null check sits inside the callable, so the field is read when the request runs, not
        // when this method is entered. If no service exists by then,
        // ServiceNotInitializedException is thrown from the callable. Every request method below
        // follows the same pattern.
        return executeNetworkCallableBlocking({
            val service = draftRestService
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            return@executeNetworkCallableBlocking service.getDraftBody(it, mailUid)
        }, DraftRestService::class.java, draftOAuthScope)
    }

    override fun getDraftPreviewText(mailUid: String): Response<ResponseBody> {
        return executeNetworkCallableBlocking({
            val service = draftRestService
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            return@executeNetworkCallableBlocking service.getDraftPreviewText(it, mailUid)
        }, DraftRestService::class.java, draftOAuthScope)
    }

    override fun getDraftHeaders(mailUid: String): Response<MailMetaInfo> {
        return executeNetworkCallableBlocking({
            val service = draftRestService
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            return@executeNetworkCallableBlocking service.getDraftHeaders(it, mailUid)
        }, DraftRestService::class.java, draftOAuthScope)
    }

    override fun uploadDraft(draftUploadRequestBody: DraftUploadRequestBody): Response<ResponseBody> {
        return executeNetworkCallableBlocking({
            val service = draftRestService ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            return@executeNetworkCallableBlocking service.uploadDraft(
                it,
                draftUploadRequestBody
            )
        }, DraftRestService::class.java, draftOAuthScope)
    }

    override fun replaceDraft(draftUploadRequestBody: DraftUploadRequestBody, mailUid: String): Response<MailMetaInfo> {
        return executeNetworkCallableBlocking({
            val service = draftRestService
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            return@executeNetworkCallableBlocking service.replaceDraft(it, mailUid, draftUploadRequestBody)
        }, DraftRestService::class.java, draftOAuthScope)
    }

    /**
     * numberOfMessages and eTag may be null and, like conditions, are passed to the service's list
     * request unchanged.
     */
    override fun getDraftsHeaders(
        numberOfMessages: Int?,
        conditions: List<String>,
        eTag: String?
    ): Response<MailMetaInfoResponse> {
        return executeNetworkCallableBlocking({
            val service = draftRestService
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            return@executeNetworkCallableBlocking service.getDraftsHeaders(it, numberOfMessages, conditions, eTag)
        }, DraftRestService::class.java, draftOAuthScope)
    }

    override fun deleteDrafts(mailUris: List<String>, moveToTrash: Boolean): Response<ResponseBody> {
        // The JSON body is built inside the callable from the given URIs. It is sent with the
        // batch-update media type to moveMessagesToTrash.
        return executeNetworkCallableBlocking({ hintNumber ->
            val generatedJsonBody = generateJson(mailUris)
                .toByteArray()
                .toRequestBody("application/vnd.ui.trinity.message.batchupdate-v2+json".toMediaTypeOrNull())
            val service = draftRestService
                ?: throw ServiceNotInitializedException(DraftRestService::class.java)
            return@executeNetworkCallableBlocking service.moveMessagesToTrash(hintNumber, generatedJsonBody)
        }, DraftRestService::class.java, draftOAuthScope)
    }

    /**
     * For ["u1", "u2"] this returns {"folderType":"TRASH","flagged":false,"mailURIs":["u1","u2"]}.
     * An empty list gives an empty mailURIs array rather than an error.
     */
    private fun generateJson(mailUris: List<String>): String {
        // Create json with folder type, flagged and the array of mail URIs
        val jsonObject = JSONObject()
        jsonObject.put("folderType", "TRASH")
        jsonObject.put("flagged", false)
        val mailUrisArray = JSONArray(mailUris)
        jsonObject.put("mailURIs", mailUrisArray)
        return jsonObject.toString()
    }
}
