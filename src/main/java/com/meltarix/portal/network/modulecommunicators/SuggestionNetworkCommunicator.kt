/*
 * Adds and looks up suggestions through a REST service by implementing SuggestionCommunicator on
 * top of the blocking execution in ModuleNetworkCommunicator. addSuggestion and getSuggestion each
 * give executeNetworkCallableBlocking a lambda, the interface type and the same scope provider.
 * Each lambda receives an OAuth token and calls the shared suggestionService. initRetrofitService
 * builds that service from the PacExposer's suggestionUri, and isRetrofitServiceReady reports
 * whether it exists.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionCommunicator
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionRequestBody
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionServiceRestInterface
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response

class SuggestionNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
) : ModuleNetworkCommunicator(networkCommunicator), SuggestionCommunicator {

    /**
     * Both request methods use this provider, which takes its hint from suggestionAtHint on the
     * PacExposer.
     */
    private val suggestionAuthScope = OAuthScopeProvider.ByHint { pacsAndResolver: PacsAndResolver ->
        pacsAndResolver.pacExposer.suggestionAtHint
    }

    @Throws(RequestException::class, IOException::class)
    override fun addSuggestion(requestBody: SuggestionRequestBody): Response<ResponseBody> {
        // The token is passed to the service as received, with no null assertion. If
        // suggestionService is still null when the callable runs, ServiceNotInitializedException
        // is thrown and no request is made.
        return executeNetworkCallableBlocking(
            networkCallable = { oauthToken ->
                suggestionService?.addSuggestion(oauthToken, requestBody)
                    ?: throw ServiceNotInitializedException(SuggestionServiceRestInterface::class.java)
            },
            retrofitInterfaceType = SuggestionServiceRestInterface::class.java,
            oAuthScopeProvider = suggestionAuthScope
        )
    }

    @Throws(RequestException::class, IOException::class)
    override fun getSuggestion(searchString: String): Response<ResponseBody> {
        // Follows the same flow as addSuggestion and passes searchString to the service unchanged.
        return executeNetworkCallableBlocking(
            networkCallable = { oauthToken ->
                suggestionService?.getSuggestion(oauthToken, searchString)
                    ?: throw ServiceNotInitializedException(SuggestionServiceRestInterface::class.java)
                            },
            retrofitInterfaceType = SuggestionServiceRestInterface::class.java,
            oAuthScopeProvider = suggestionAuthScope
        )
    }

    /**
     * Null until initRetrofitService succeeds; both request methods read it when their callables
     * run.
     */
    private var suggestionService: SuggestionServiceRestInterface? = null

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // The field is assigned only when the if branch yields a service. An unsupported type
        // throws in the else branch before any assignment, so the field keeps its earlier value.
        suggestionService = if (retrofitInterfaceType.isAssignableFrom(SuggestionServiceRestInterface::class.java)) {
            RetrofitServiceBuilder(applicationContext, pacExposer.suggestionUri)
                .setOkHttpClient(okHttpClient)
                .build(SuggestionServiceRestInterface::class.java)
        } else {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // False while the field is null, and also false for a type the built service does not
        // implement.
        return retrofitInterfaceType.isInstance(suggestionService)
    }
}
