/*
 * Builds Retrofit services for the RestFS API and runs calls on them through the shared
 * NetworkCommunicator. getRestInterface picks an API key by whether the operation is automatic,
 * resolves the base URL for the session with that key, then builds the service on the injected
 * OkHttpClient. executeNetworkCall switches to the given dispatcher, requests a mobile context on
 * the session if none is available yet, and then hands the call to networkCommunicator together
 * with the session's restFsScope.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import android.content.Context
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.RestFsEndPointResolver
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

abstract class RestFsNetworkCommunicator(
    private val appContext: Context,
    private val okHttpClient: OkHttpClient,
    val networkCommunicator: NetworkCommunicator,
) {

    /**
     * Automatic operations get the auto-backup key and every other call gets the cloud key, so
     * this one flag decides which key the endpoint lookup uses.
     */
    fun getXUiApiKey(isAutomaticOperation: Boolean): String =
        if (isAutomaticOperation) {
            appContext.resources.getString(R.string.restfs_auto_backup_api_key)
        } else {
            appContext.resources.getString(R.string.cloud_restfs_api_key)
        }

    /** Determine the base entry point URL for RestFS for the specified [loginSession]. */
    private fun getBaseRestFsUrlForAccount(loginSession: SmartDriveLoginSession, xUiApiKey: String): String =
        RestFsEndPointResolver(okHttpClient).getApiEntryPoint(loginSession, xUiApiKey)

    /** Get a retrofit service that can be used to call the RestFS API for the specified [loginSession]. */
    fun <I> getRestInterface(
        loginSession: SmartDriveLoginSession,
        isAutomaticOperation: Boolean,
        interfaceClass: Class<I>,
    ): I {
        val xUiApiKey = getXUiApiKey(isAutomaticOperation)
        // The base URL depends on both the session and the chosen key, so a fresh
        // RestFsEndPointResolver looks it up on every call to getRestInterface.
        val baseUrl = getBaseRestFsUrlForAccount(loginSession, xUiApiKey)

        return RetrofitServiceBuilder(appContext, baseUrl)
            .setOkHttpClient(okHttpClient)
            .build(interfaceClass)
    }

    /** Executes a `Retrofit` call on the provided dispatcher. */
    suspend fun <O> executeNetworkCall(
        networkCallable: NetworkCallable<O>,
        loginSession: SmartDriveLoginSession,
        dispatcher: CoroutineContext,
    ): Response<O> =
        withContext(dispatcher) {
            // The context is requested before the network call, inside the same dispatcher, so the
            // delegated call only starts after the session has been asked for it.
            if (!loginSession.isMobileContextAvailable()) {
                loginSession.requestMobileContext()
            }

            networkCommunicator.executeRetrofitNetworkCall(
                networkCallable,
                loginSession.restFsScope,
                loginSession,
            )
        }
}
