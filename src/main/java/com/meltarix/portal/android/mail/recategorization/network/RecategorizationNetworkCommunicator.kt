/*
 * Connects the ModuleNetworkCommunicator flow to the recategorization endpoint.
 * initRetrofitService builds the Retrofit interface from PAC data and stores it in a nullable
 * field. isRetrofitServiceReady reports whether that field holds it. recategorizeMail runs its
 * request through executeNetworkCallable with the mail OAuth scope, and throws
 * ServiceNotInitializedException if the field is still null when the callable runs.
 */
package com.meltarix.portal.android.mail.recategorization.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.recategorization.network.interfaces.RecategorizationRetrofitInterface
import com.meltarix.portal.android.mail.recategorization.network.request.RecategorizationRequestBody
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import com.meltarix.portal.network.interceptor.FixContentEncodingInterceptor
import java.util.Objects
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

class RecategorizationNetworkCommunicator(
    private val applicationContext: Context,
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient
) : ModuleNetworkCommunicator(networkCommunicator) {

    override fun <B : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<B>) {
        // Only mailServiceAtHint is checked here, even though the base URI below comes from
        // mailServiceBaseUri.
        if (pacExposer.mailServiceAtHint == null) {
            throw RequestException("PACs does not contain a Mail Adition Uri, can not initRetrofitService")
        }

        // isAssignableFrom accepts RecategorizationRetrofitInterface or any supertype of it. Every
        // other type goes to the IllegalArgumentException branch.
        if (retrofitInterfaceType.isAssignableFrom(RecategorizationRetrofitInterface::class.java)) {
            val recategorizationServiceHintUri = pacExposer.mailServiceBaseUri
            // requireNonNull throws a NullPointerException if mailServiceBaseUri is null.
            val retrofitServiceBuilder = RetrofitServiceBuilder(
                applicationContext,
                Objects.requireNonNull(recategorizationServiceHintUri)
            )
            // newBuilder derives a separate client, so FixContentEncodingInterceptor is added only
            // for this service and not to the shared okHttpClient.
            retrofitServiceBuilder.setOkHttpClient(
                okHttpClient
                    .newBuilder()
                    .addNetworkInterceptor(FixContentEncodingInterceptor)
                    .build()
            )
            // Setting this field makes isRetrofitServiceReady true and lets the callable in
            // recategorizeMail go ahead.
            recategorizationRetrofitInterface = retrofitServiceBuilder.build(
                RecategorizationRetrofitInterface::class.java
            )
        } else {
            throw IllegalArgumentException("Service " + retrofitInterfaceType + " cannot be initialized")
        }
    }

    /**
     * isInstance returns false for null, so this stays false until initRetrofitService has
     * assigned the field.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        retrofitInterfaceType.isInstance(recategorizationRetrofitInterface)

    private val mailOAuthScope =
        OAuthScopeProvider.ByHint(hint = { resolver ->
            resolver.pacExposer.mailServiceAtHint
        })

    private var recategorizationRetrofitInterface: RecategorizationRetrofitInterface? = null

    suspend fun recategorizeMail(
        mailUri: String,
        recategorizationRequestBody: RecategorizationRequestBody
    ): Response<ResponseBody> = executeNetworkCallable(
        networkCallable = {
            recategorizationRetrofitInterface
                ?.recategorizeMail(
                    accessToken = it,
                    mailId = mailUri,
                    recategorizationRequestBody = recategorizationRequestBody
                )
                ?: throw ServiceNotInitializedException(RecategorizationRetrofitInterface::class.java)
        },
        retrofitInterfaceType = RecategorizationRetrofitInterface::class.java,
        oAuthScopeProvider = mailOAuthScope
    )
}
