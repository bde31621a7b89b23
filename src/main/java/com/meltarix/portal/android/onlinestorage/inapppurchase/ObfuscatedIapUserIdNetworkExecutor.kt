/*
 * Fetches a user ID for in-app purchases from a server for one account. It looks up the account's
 * login session and wraps the call in a RetrofitRequestFlow that supplies the access token and
 * scope. The Retrofit interface is built from a base URI published in the session's PACs.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase

import android.content.Context

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException
import com.meltarix.portal.android.onlinestorage.network.SessionController

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Response

class ObfuscatedIapUserIdNetworkExecutor(
    private val context: Context,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val sessionController: SessionController
) {

    @Throws(RequestException::class)
    fun requestObfuscatedUserId(account: OnlineStorageAccount): Response<UserIdObfuscationResponse> {
        // Sessions are keyed by the host account's uuid.
        val login = sessionController.getLoginSession(account.toHostAccount().uuid)
        return object : RetrofitRequestFlow<UserIdObfuscationResponse>(
            login,
            login.accessTokenProvider
        ) {
            override val oAuthScope: String
                // The scope is looked up in the session through the PAC hint and may throw
                // RequestException.
                @Throws(RequestException::class)
                get() = login.getATScopeByHint(PacExposer::getUserIdObfuscationAtHint)

            @Throws(LoginException::class, RequestException::class, ServiceUnavailableException::class)
            override fun request(accessToken: String): Call<UserIdObfuscationResponse> {
                // The flow calls this with a token, and a new Retrofit service is built on every
                // call.
                return getObfuscatedUserIdInterface(login)
                    .getObfuscatedUserId(accessToken)
            }
        }.execute()
    }

    @Throws(ServiceUnavailableException::class, RequestException::class, LoginException::class)
    internal fun getObfuscatedUserIdInterface(session: SmartDriveLoginSession): UserIdObfuscationInterface {
        // Ensures the mobile context is loaded before pacExposer is read below.
        if (!session.isMobileContextAvailable) {
            session.requestMobileContext()
        }
        val ofGateUrl = session.pacExposer?.userIdObfuscationBaseUri

        // A null pacExposer, a missing URI and an empty URI all end here, so no request is sent.
        if (ofGateUrl.isNullOrEmpty()) {
            throw ServiceUnavailableException("Request uri not available in PACs")
        }

        // Uses the injected standard OkHttpClient instead of a default one.
        return RetrofitServiceBuilder(context, ofGateUrl)
            .setOkHttpClient(okHttpClient)
            .build(UserIdObfuscationInterface::class.java)
    }
}
