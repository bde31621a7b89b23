/*
 * Fetches an account's server-side identities. It gets the login session from SessionController
 * and takes a cached Retrofit interface for the account, building it on first use. It runs the
 * call in a RetrofitRequestFlow whose token scope comes from the PAC exposer's account-info hint.
 * The interface's base URL comes from the session's PAC exposer once the mobile context is
 * available.
 */
package com.meltarix.portal.android.onlinestorage.network

import android.content.Context
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.onlinestorage.account.info.MailAccountInfoRestInterface
import com.meltarix.portal.android.onlinestorage.account.info.ServerSideIdentitiesResponse
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Function

class MailAccountInfoNetworkExecutor(private val context: Context, @StandardHttpClient private val okHttpClient: OkHttpClient,private val sessionController:SessionController) {
    /**
     * Maps each account uuid to one interface. It is built once, so later base-URL changes for
     * that uuid are not seen.
     */
    private val accountToInterfaceMap: ConcurrentHashMap<String, MailAccountInfoRestInterface> =
        ConcurrentHashMap<String, MailAccountInfoRestInterface>()
    fun getMailAccountInfo(accountUuid:String): Response<ServerSideIdentitiesResponse?>? {
        val loginSession:SmartDriveLoginSession = sessionController.getLoginSession(accountUuid)
        val mailAccountInfoInterface:MailAccountInfoRestInterface = getMailAccountInfoInterface(loginSession,accountUuid)
        return object : RetrofitRequestFlow<ServerSideIdentitiesResponse?>(
            loginSession,
            loginSession.accessTokenProvider
        ) {
            override fun request(accessToken:String): Call<ServerSideIdentitiesResponse?> {
                return mailAccountInfoInterface.getServerSideIdentities(accessToken)
            }

            // The scope is resolved on each read through the session's hint lookup.
            override val oAuthScope: String
                get() = loginSession.getATScopeByHint { pacExposer: PacExposer ->
                    pacExposer.getAccountInfoAtHint()
                }
        }.execute()
    }

    private fun getMailAccountInfoInterface(loginSession:SmartDriveLoginSession, accountUuid:String):MailAccountInfoRestInterface {
        // The builder runs only when the uuid has no entry. If it throws, nothing is stored, so
        // the next call tries again.
        return accountToInterfaceMap.computeIfAbsent(accountUuid, Function<String, MailAccountInfoRestInterface> { uuid: String ->
            if (!loginSession.isMobileContextAvailable()) {
                loginSession.requestMobileContext()
            }
            val pacExposer:PacExposer? = loginSession.pacExposer
            var baseUrl:String? = if (pacExposer != null) pacExposer.getAccountInfoBaseUri() else null
            // A missing exposer, a null URL or a blank URL all end in ServiceUnavailableException,
            // and no interface is cached.
            if (baseUrl == null || baseUrl.isBlank()) {
                throw ServiceUnavailableException("Service base url could ne found")
            }
            RetrofitServiceBuilder(context, baseUrl)
                .setOkHttpClient(okHttpClient)
                .build(MailAccountInfoRestInterface::class.java)
        }
        )
    }
}
