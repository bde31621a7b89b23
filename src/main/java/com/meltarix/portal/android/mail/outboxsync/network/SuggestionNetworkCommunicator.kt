/*
 * Adds and queries address suggestions through a Retrofit interface it builds on request. It
 * follows the same base-class pattern as the mail submission communicator, but uses suggestionUri
 * as the base address and suggestionAtHint as the scope hint. Both calls pass
 * executeNetworkCallableBlocking a lambda that receives the auth token. While suggestionService is
 * null, that lambda throws ServiceNotInitializedException instead of returning a response. Callers
 * get the raw Retrofit Response and must inspect its status and body themselves.
 */
package com.meltarix.portal.android.mail.outboxsync.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionCommunicator
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionRequestBody
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionServiceRestInterface
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.Objects

internal class SuggestionNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), SuggestionCommunicator {

    /**
     * The hint is looked up through the resolver's pacExposer when the provider is used, so a
     * changed PacExposer is picked up.
     */
    private val suggestionAuthScope: OAuthScopeProvider = OAuthScopeProvider.ByHint { resolver -> resolver.pacExposer.suggestionAtHint }

    /**
     * This is null until initRetrofitService succeeds, and every accepted call to it builds a new
     * instance.
     */
    private var suggestionService: SuggestionServiceRestInterface? = null

    /**
     * The result is false while suggestionService is null or when the requested type is not
     * implemented by it.
     */
    public override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return retrofitInterfaceType.isInstance(suggestionService)
    }

    /**
     * A requested type unrelated to SuggestionServiceRestInterface leaves suggestionService
     * untouched and only logs an error. A null suggestionUri makes requireNonNull throw
     * NullPointerException before anything is assigned.
     */
    public override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        if (retrofitInterfaceType.isAssignableFrom(SuggestionServiceRestInterface::class.java)) {
            suggestionService = RetrofitServiceBuilder(applicationContext, Objects.requireNonNull(pacExposer.suggestionUri))
                    .setOkHttpClient(okHttpClient)
                    .build(SuggestionServiceRestInterface::class.java)
        } else {
            Timber.e("Service %s cannot be initialized", retrofitInterfaceType)
        }
    }

    @Throws(IOException::class, RequestException::class)
    override fun addSuggestion(requestBody: SuggestionRequestBody): Response<ResponseBody> {
        return executeNetworkCallableBlocking({ authToken: String -> suggestionService?.addSuggestion(authToken, requestBody) ?: throw ServiceNotInitializedException(SuggestionServiceRestInterface::class.java) }, SuggestionServiceRestInterface::class.java, suggestionAuthScope)
    }

    @Throws(IOException::class, RequestException::class)
    override fun getSuggestion(searchString: String): Response<ResponseBody> {
        return executeNetworkCallableBlocking({ authToken: String -> suggestionService?.getSuggestion(authToken, searchString) ?: throw ServiceNotInitializedException(SuggestionServiceRestInterface::class.java) }, SuggestionServiceRestInterface::class.java, suggestionAuthScope)
    }
}
