/*
 * Asks the server to raise an account's cloud quota. It takes a login session from
 * SessionController, gets a per-account Retrofit interface from a cache, and runs the call through
 * a RetrofitRequestFlow whose scope comes from the quota hint on the session's PacExposer.
 */
package com.meltarix.portal.android.onlinestorage.network

import android.content.Context
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.onlinestorage.account.quota.IncreaseQuotaRestInterface
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ServiceUnavailableException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap

class QuotaNetworkExecutor(
    private val context: Context,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val sessionController: SessionController
) {

    /**
     * Keyed only by account UUID, so the base URI captured when an entry is first built stays
     * fixed for that account.
     */
    private val accountToInterfaceMap = ConcurrentHashMap<String, IncreaseQuotaRestInterface>()

    fun increaseUserCloudQuota(accountUuid: String): Response<ResponseBody> {
        val session = sessionController.getLoginSession(accountUuid)
        val increaseQuotaInterface = getIncreaseQuotaInterface(session, accountUuid)

        return object : RetrofitRequestFlow<ResponseBody>(session, session.accessTokenProvider) {
            override fun request(accessToken: String): Call<ResponseBody> {
                // increaseCloudQuotaUri is read again at call time and passed along with the
                // token, while the builder's base URI was fixed when the interface was cached.
                return increaseQuotaInterface.increaseQuota(session.pacExposer?.increaseCloudQuotaUri, accessToken)
            }

            // Evaluated on each read, so an account removed in the meantime makes scope resolution
            // throw RequestException.
            override val oAuthScope: String get() {
                return sessionController.resolveScope(accountUuid, session.pacExposer?.increaseCloudQuotaAtHint)
            }
        }.execute()
    }

    private fun getIncreaseQuotaInterface(loginSession: SmartDriveLoginSession, accountUuid: String): IncreaseQuotaRestInterface {
        return accountToInterfaceMap.computeIfAbsent(accountUuid) {
            if (!loginSession.isMobileContextAvailable) {
                loginSession.requestMobileContext()
            }
            val baseUri = loginSession.pacExposer?.increaseCloudQuotaUri
            // A null or blank URI throws ServiceUnavailableException and leaves no entry, so a
            // later call retries.
            if (baseUri.isNullOrBlank()) {
                throw ServiceUnavailableException("Service base url could be found")
            }

            RetrofitServiceBuilder(context, baseUri).setOkHttpClient(okHttpClient).build(IncreaseQuotaRestInterface::class.java)

        }
    }
}
