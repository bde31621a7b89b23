/*
 * Runs smart-search requests for one account through a Retrofit service built from the account's
 * PAC settings. smartSearch hands executeNetworkCallable from ModuleNetworkCommunicator a call
 * block, the interface type and the smart-search OAuth scope. initRetrofitService and
 * isRetrofitServiceReady override that base class to build and check the mailListRetrofitInterface
 * field the block reads.
 */
package com.meltarix.portal.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import com.meltarix.portal.network.interceptor.FixContentEncodingInterceptor
import com.meltarix.portal.network.interfaces.MailListRetrofitInterface
import com.meltarix.portal.network.request.SmartSearchRequestBody
import com.meltarix.portal.network.response.SmartSearchResponse
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response

class MailListNetworkCommunicator(
    private val applicationContext: Context,
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ModuleNetworkCommunicator(networkCommunicator) {

    private val smartSearchOAuthScope =
        OAuthScopeProvider.ByHint { mobileHints -> mobileHints.pacExposer.smartSearchConfigAtHint }

    private var mailListRetrofitInterface: MailListRetrofitInterface? = null

    @Throws(RequestException::class)
    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Throws before touching the field, so an interface built earlier stays in place.
        if (pacExposer.smartSearchConfigAtHint == null) {
            throw RequestException("PACs does not contain a Smart search Uri, can not initRetrofitService")
        }

        // isAssignableFrom passes MailListRetrofitInterface and any supertype of it, such as Any;
        // other types throw and leave the field unchanged.
        if (retrofitInterfaceType.isAssignableFrom(MailListRetrofitInterface::class.java)) {
            val builder = RetrofitServiceBuilder(
                applicationContext,
                Objects.requireNonNull(pacExposer.smartSearchConfigUri)
            )
            // newBuilder derives a separate client with the added network interceptor, leaving the
            // shared okHttpClient unchanged.
            builder.setOkHttpClient(
                okHttpClient.newBuilder()
                    .addNetworkInterceptor(FixContentEncodingInterceptor)
                    .build()
            )
            mailListRetrofitInterface = builder.build(MailListRetrofitInterface::class.java)
        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // False while the field is null, so readiness needs a successful initRetrofitService.
        return retrofitInterfaceType.isInstance(mailListRetrofitInterface)
    }

    @Throws(RequestException::class)
    suspend fun smartSearch(smartSearchRequestBody: SmartSearchRequestBody): Response<SmartSearchResponse> {
        // Everything, including the base class's call handling, runs on backgroundDispatcher,
        // which is IO unless another dispatcher is injected.
        return withContext(backgroundDispatcher) { executeNetworkCallable(
            {
                // The block forwards the value executeNetworkCallable passes it as smartSearch's
                // first argument, and throws if the interface was never built.
                mailListRetrofitInterface?.smartSearch(it, smartSearchRequestBody)
                    ?: throw ServiceNotInitializedException(MailListRetrofitInterface::class.java)
            },
            MailListRetrofitInterface::class.java,
            smartSearchOAuthScope
        ) }
    }
}
