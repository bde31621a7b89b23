/*
 * Sends cloud push registration and unregistration calls for an account. Each operation takes a
 * login session, gets a per-account Retrofit interface from a shared cache, and wraps the call in
 * a RetrofitRequestFlow built on that session and its access token provider. The flow gets its
 * Call from request and its scope from oAuthScope, which SessionController resolves from the push
 * hint on the session's PacExposer.
 */
package com.meltarix.portal.android.onlinestorage.network

import android.content.Context
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException
import com.meltarix.portal.android.onlinestorage.push.CloudPushRegistrationBody
import com.meltarix.portal.android.onlinestorage.push.CloudPushRestInterface
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap

class PushNetworkExecutor(
    private val context: Context,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val sessionController: SessionController
) {

    /**
     * Keyed only by account UUID, so an interface built once is reused for that account even if a
     * later session reports a different push base URI.
     */
    private val accountToInterfaceMap = ConcurrentHashMap<String, CloudPushRestInterface>()

    fun registerPush(
        osServiceId: String,
        accountUuid: String,
        body: CloudPushRegistrationBody
    ): Response<ResponseBody> {
        // Throws RequestException before any network work when the account is unknown.
        val session = sessionController.getLoginSession(accountUuid)
        val pushInterface = getCloudPushRestInterface(session, accountUuid)

        return object : RetrofitRequestFlow<ResponseBody>(session, session.accessTokenProvider) {
            override fun request(accessToken: String): Call<ResponseBody> {
                return pushInterface.registerPush(accessToken, osServiceId, body)
            }

            // This is a getter, so the account is looked up again on every read, and a removed
            // account makes it throw.
            override val oAuthScope: String get() {
                return sessionController.resolveScope(accountUuid, session.pacExposer?.cloudPushAtHint)
            }
        }.execute()
    }

    /**
     * This method takes the session from the caller instead of looking it up, yet the scope still
     * resolves through the account manager by UUID.
     */
    fun unregisterPush(
        osServiceId: String,
        accountUuid: String,
        pushReceiverURN: String,
        session: SmartDriveLoginSession
    ): Response<ResponseBody> {
        val pushInterface = getCloudPushRestInterface(session, accountUuid)

        return object : RetrofitRequestFlow<ResponseBody>(session, session.accessTokenProvider) {
            override fun request(accessToken: String): Call<ResponseBody> {
                return pushInterface.unregisterPush(accessToken, osServiceId, pushReceiverURN)
            }

            override val oAuthScope: String get() {
                return sessionController.resolveScope(accountUuid, session.pacExposer?.cloudPushAtHint)
            }
        }.execute()
    }

    private fun getCloudPushRestInterface(loginSession: SmartDriveLoginSession, accountUuid: String): CloudPushRestInterface {
        // computeIfAbsent runs this block only when no entry exists. Other callers for the same
        // UUID wait while it runs, including any requestMobileContext call.
        return accountToInterfaceMap.computeIfAbsent(accountUuid) {
            if (!loginSession.isMobileContextAvailable) {
                loginSession.requestMobileContext()
            }
            val baseUri = loginSession.pacExposer?.cloudPushBaseUri
            // Throwing here stores nothing in the map, so the next call for this account tries to
            // build the interface again.
            if (baseUri.isNullOrBlank()) {
                throw ServiceUnavailableException("Service base url could ne found")
            }

            RetrofitServiceBuilder(context, baseUri).setOkHttpClient(okHttpClient).build(CloudPushRestInterface::class.java)
        }
    }
}
