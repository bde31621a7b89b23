/*
 * Fetches office-document previews as PDF, and the list of file types that can be previewed, from
 * the document viewer service for an online storage account. Each public method resolves an
 * account, takes its SmartDrive login session and wraps the Retrofit call in a NetworkCallable
 * that receives the access token. executeNetworkCall then runs it on the IO dispatcher through
 * NetworkCommunicator. A missing account, a non-successful response or an empty body raises an
 * error inside runCatchingWithCancellationPassThrough, which produces the returned Result.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.remote

import android.content.Context

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator
import com.meltarix.portal.android.onlinestorage.oovpreview.remote.model.SupportedFileTypesResponse

import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response

import kotlin.coroutines.CoroutineContext

/**
 * Class to interact with [OOVPreviewDownloadApi]
 */
class OOVPreviewCommunicator(
    private val appContext: Context,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    internal val networkCommunicator: NetworkCommunicator,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
) {

    /**
     * The response body is streamed, so the caller must read and close the returned ResponseBody.
     */
    suspend fun getPreviewPdf(fileId: String, accountId: AccountId): Result<ResponseBody> {
        return runCatchingWithCancellationPassThrough {
            // The account is looked up by the given id, not taken from the current selection as in
            // getSupportedFileTypes.
            val account = onlineStorageAccountManager.getAccount(accountId) ?: error("No account found")
            val loginSession = account.smartDriveCommunicator.loginSession

            // The Retrofit service is built inside the callable, so a missing viewer base URI
            // surfaces only when the network call runs.
            val retrofitCallable = NetworkCallable<ResponseBody> { accessToken ->
                getRetrofitService(loginSession).getPreviewPdf(accessToken, fileId)
            }

            val response = executeNetworkCall(retrofitCallable, loginSession, ioDispatcher)
            if (response.isSuccessful) {
                // A success code with no body still counts as a failure, through the
                // IllegalStateException from checkNotNull.
                checkNotNull(response.body())
            } else {
                error("Failed to download PDF: ${response.message()}")
            }
        }
    }

    suspend fun getSupportedFileTypes(): Result<SupportedFileTypesResponse> {
        return runCatchingWithCancellationPassThrough {
            // This call depends on which account is currently selected, so results may differ
            // after an account switch.
            val account = onlineStorageAccountManager.selectedAccount ?: error("No account found")
            val loginSession = account.smartDriveCommunicator.loginSession

            val retrofitCallable = NetworkCallable<SupportedFileTypesResponse> { accessToken ->
                getRetrofitService(loginSession).getSupportedFileTypes(accessToken)
            }

            val response = executeNetworkCall(retrofitCallable, loginSession, ioDispatcher)
            if (response.isSuccessful) {
                checkNotNull(response.body())
            } else {
                error("Failed to get supported preview formats: ${response.message()}")
            }
        }
    }

    /**
     * Runs on the given dispatcher. Before the call, it requests the session's mobile context if
     * that context is not yet available.
     */
    private suspend fun <O> executeNetworkCall(
        networkCallable: NetworkCallable<O>,
        loginSession: SmartDriveLoginSession,
        dispatcher: CoroutineContext
    ): Response<O> = withContext(dispatcher) {
        if (!loginSession.isMobileContextAvailable()) {
            loginSession.requestMobileContext()
        }

        // The callable is widened to the nullable output type that executeRetrofitNetworkCall
        // accepts. The result is cast back without a runtime check, and the access token is chosen
        // by the viewer's hint.
        @Suppress("UNCHECKED_CAST")
        networkCommunicator.executeRetrofitNetworkCall(
            networkCallable as NetworkCallable<O?>,
            loginSession.getATScopeByHint { it.openOfficeViewerAtHint },
            loginSession
        ) as Response<O>
    }

    /**
     * Builds a fresh Retrofit service on every call, using the shared OkHttpClient and the base
     * URI of the session's viewer.
     */
    private fun getRetrofitService(loginSession: SmartDriveLoginSession): OOVPreviewDownloadApi {
        // Throws IllegalStateException if the session has no pacExposer or no viewer base URI.
        val baseUri = checkNotNull(loginSession.pacExposer?.openOfficeViewerBaseUri)

        return RetrofitServiceBuilder(
            context = appContext,
            baseUrl = baseUri
        ).setOkHttpClient(okHttpClient).build<OOVPreviewDownloadApi>(OOVPreviewDownloadApi::class.java)
    }
}
