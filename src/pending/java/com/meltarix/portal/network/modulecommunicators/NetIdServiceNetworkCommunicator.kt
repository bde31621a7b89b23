/*
 * Requests a shared-login URL from a NetId endpoint through ModuleNetworkCommunicator. initService
 * builds the Retrofit interface once, on the injected OkHttpClient, at the netIdSharedLoginUri of
 * the object requestPAC returns, and readiness is just that interface being non-null.
 * requestSharedLoginUrl then sends the access token, cut to its second space-separated part,
 * together with the login hint and follow URL.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.netid.network.api.NetIdServiceCommunicator
import com.meltarix.portal.android.mail.netid.network.api.NetIdSharedLoginTokenRestInterface
import com.meltarix.portal.android.mail.netid.network.api.SharedLoginPayload
import com.meltarix.portal.android.mail.netid.network.api.SharedLoginUrlResponse
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.ModuleNetworkCommunicator
import com.meltarix.portal.network.ServiceScopeProvider
import okhttp3.OkHttpClient
import retrofit2.Response

class NetIdServiceNetworkCommunicator(
    mailCommunicator: MailCommunicator,
    private val okHttpClient: OkHttpClient,
    serviceScopeProvider: ServiceScopeProvider
) : ModuleNetworkCommunicator(mailCommunicator, serviceScopeProvider), NetIdServiceCommunicator {

    private var sharedLoginTokenService: NetIdSharedLoginTokenRestInterface? = null
    private var pac: PacExposer? = null
    private var context: Context? = null

    override fun isCommunicatorReady(): Boolean = sharedLoginTokenService != null

    override fun initService(context: Context) {
        // The PAC and context are replaced on every call, even when the service already exists and
        // is not rebuilt.
        pac = mailCommunicator.requestPAC()
        this.context = context
        if (sharedLoginTokenService == null) {
            pac?.let { pac ->
                sharedLoginTokenService = RetrofitServiceBuilder(context, pac.netIdSharedLoginUri)
                    .setOkHttpClient(okHttpClient)
                    .build(NetIdSharedLoginTokenRestInterface::class.java)
            }
        }
    }

    override suspend fun requestSharedLoginUrl(followUrl: String, loginHint: String): Response<SharedLoginUrlResponse> {
        // The null check repeats the base class readiness test inside the callable and throws
        // RequestException if the service is still missing.
        return executeNetworkCallable { accessToken ->
            sharedLoginTokenService?.sharedLoginUrl(
                SharedLoginPayload(accessToken.withoutBearer(), loginHint, followUrl)
            ) ?: throw RequestException("restService is not initialized yet")
        }
    }

    /**
     * Returns the second space-separated part, so "Bearer abc" gives "abc"; a string without a
     * space has no index 1 and throws.
     */
    private fun String.withoutBearer(): String = split(' ')[1]
}
