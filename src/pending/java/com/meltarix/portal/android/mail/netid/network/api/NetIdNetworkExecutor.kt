/*
 * Runs NetId network requests on the IO dispatcher. Shared-login requests go to a communicator
 * that the module adapter supplies for each account. Client-info lookups use a Retrofit interface
 * that is built once from the first caller's account base URL and then reused.
 */
package com.meltarix.portal.android.mail.netid.network.api

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response

class NetIdNetworkExecutor(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val composeModuleAdapter: NetIdModuleAdapter
) {

    /**
     * Null until the first getClientInfo call builds it, then kept for the lifetime of this
     * executor.
     */
    private var clientInfoService: NetIdClientInfoRestInterface? = null

    @Throws(RequestException::class)
    suspend fun requestSharedLogin(
        accountUuid: String,
        accountEmail: String,
        followUrl: String
    ): Response<SharedLoginUrlResponse> {
        return withContext(Dispatchers.IO) {
            val netIdNetworkCommunicator = composeModuleAdapter.getNetIdNetworkCommunicator(accountUuid)
            // The account email is passed on as the login hint.
            netIdNetworkCommunicator.requestSharedLoginUrl(followUrl, accountEmail)
        }
    }

    internal suspend fun getClientInfo(
        accountUuid: String,
        clientId: String
    ): Response<ClientInfoUrlResponse> {
        return withContext(Dispatchers.IO) {
            // The rest interface is built lazily on first use
            if (clientInfoService == null) {
                // Later calls with a different accountUuid keep using this base URL.
                val baseClientInfoUrl = composeModuleAdapter.getBaseClientInfoUrl(accountUuid)
                clientInfoService = RetrofitServiceBuilder(context, baseClientInfoUrl)
                    .setOkHttpClient(okHttpClient)
                    .build(NetIdClientInfoRestInterface::class.java)
            }

            val clientInfoRestInterface = clientInfoService!!
            // execute() blocks until the response arrives, which is why this block runs on the IO
            // dispatcher.
            clientInfoRestInterface.getNetIdPartnerName(clientId).execute()
        }
    }
}
