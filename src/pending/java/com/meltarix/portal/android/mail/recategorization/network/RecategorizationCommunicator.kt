/*
 * Sends mail recategorization requests through a Retrofit interface built against the mail service
 * base URI from the PACs. initRetrofitService must run first: until it does, the interface field
 * is null and recategorizeMail ends in ServiceNotInitializedException. isRetrofitServiceReady
 * reports whether that field holds an instance of the requested type. Each request goes to
 * executeNetworkCallable together with a scope function that resolves the OAuth scope from the
 * PACs' mail hint.
 */
package com.meltarix.portal.android.mail.recategorization.network

import android.content.Context
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.recategorization.network.interfaces.RecategorizationRetrofitInterface
import com.meltarix.portal.android.mail.recategorization.network.request.RecategorizationRequestBody
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import com.meltarix.portal.network.interceptor.FixContentEncodingInterceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

@ExcludeFromJacocoGeneratedReport
class RecategorizationCommunicator(
    private val applicationContext: Context,
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient
) : ModuleNetworkCommunicator(networkCommunicator) {
    /**
     * Stays null until initRetrofitService succeeds; both isRetrofitServiceReady and
     * recategorizeMail read it.
     */
    private var recategorizationRetrofitInterface: RecategorizationRetrofitInterface? = null
    /**
     * Handed to executeNetworkCallable, which uses it to turn the PACs' mail service hint into an
     * OAuth scope.
     */
    private val mailOAuthScope: (PacsAndResolver) -> String = { pacsAndResolver ->
        pacsAndResolver.scopeResolver.resolveScope(pacsAndResolver.pacExposer.mailServiceAtHint)
    }

    override fun <B : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<B>) {
        // Stops early when the PACs have no mail hint, because mailOAuthScope needs it;
        // mailServiceBaseUri is checked separately by the !! below.
        if (pacExposer.mailServiceAtHint == null) {
            throw RequestException("PACs does not contain a Mail Adition Uri, can not initRetrofitService")
        }
        // True when the requested type is RecategorizationRetrofitInterface or one of its
        // supertypes; any other type ends in RuntimeException.
        if (retrofitInterfaceType.isAssignableFrom(RecategorizationRetrofitInterface::class.java)) {
            recategorizationRetrofitInterface =
                RetrofitServiceBuilder(
                    applicationContext,
                    pacExposer.mailServiceBaseUri!!
                ).apply {
                    // The interceptor is added to a copy made with newBuilder, so the injected
                    // client itself is left unchanged.
                    setOkHttpClient(
                        okHttpClient.newBuilder()
                            .addNetworkInterceptor(FixContentEncodingInterceptor)
                            .build()
                    )
                }.build(RecategorizationRetrofitInterface::class.java)
        } else {
            throw RuntimeException(
                "Service $retrofitInterfaceType cannot be initialized"
            )
        }
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance returns false for null, so this stays false until initialization has run.
        return retrofitInterfaceType.isInstance(recategorizationRetrofitInterface)
    }

    suspend fun recategorizeMail(
        mailUri: String,
        recategorizationRequestBody: RecategorizationRequestBody
    ): Response<ResponseBody> {
        return executeNetworkCallable(
            networkCallable = object : NetworkCallable {
                @ExcludeFromJacocoGeneratedReport
                override fun doRequest(token: String?): Call<ResponseBody> = recategorizationRetrofitInterface?.recategorizeMail(
                    token = token!!,
                    mailUri = mailUri,
                    recategorizationRequestBody = recategorizationRequestBody
                ) ?: throw ServiceNotInitializedException(RecategorizationRetrofitInterface::class.java)
            },
            responseType = RecategorizationRetrofitInterface::class.java,
            mailOAuthScope
        )
    }
}
