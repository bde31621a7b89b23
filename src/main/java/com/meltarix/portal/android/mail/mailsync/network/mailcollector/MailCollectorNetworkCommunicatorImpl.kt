/*
 * Triggers the mail collector for one account through a Retrofit interface built against the PACs'
 * mailCollectorBaseUri. initRetrofitService creates the interface, and isRetrofitServiceReady
 * checks that it exists. triggerMailCollector sends the POST through the inherited suspending
 * executor, which supplies the access token and uses the scope from mailCollectorAtHint.
 */
package com.meltarix.portal.android.mail.mailsync.network.mailcollector

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import java.util.Objects
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

class MailCollectorNetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator),
    MailCollectorNetworkCommunicator {

    /**
     * Stays null until initRetrofitService succeeds. A call made before then throws
     * RuntimeException inside the request lambda.
     */
    private var mailCollectorRestInterface: MailCollectorRestInterface? = null

    private val mailCollectorOAuthScope = OAuthScopeProvider.ByHint {
        it.pacExposer.mailCollectorAtHint
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>) =
        retrofitInterfaceType.isInstance(mailCollectorRestInterface)

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        val baseUri = pacExposer.mailCollectorBaseUri
        // The URI check runs before the type check, so a missing or empty base URI always yields
        // RequestException, whatever type was asked for.
        if (baseUri.isNullOrEmpty()) {
            throw RequestException("PACs does not contain a mailCollectorBaseUri, can not initRetrofitService")
        }

        // isAssignableFrom lets the interface or any of its supertypes through, and any other type
        // gets IllegalArgumentException.
        if (retrofitInterfaceType.isAssignableFrom(MailCollectorRestInterface::class.java)) {
            mailCollectorRestInterface = RetrofitServiceBuilder(
                applicationContext,
                Objects.requireNonNull(pacExposer.mailCollectorBaseUri)
            ).setOkHttpClient(okHttpClient)
                .build(MailCollectorRestInterface::class.java)
        } else {
            throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override suspend fun triggerMailCollector(): Response<ResponseBody> {
        return executeNetworkCallable(
            { accessToken ->
                mailCollectorRestInterface?.triggerMailCollector(
                    accessToken
                ) ?: throw RuntimeException(
                    "Service ${MailCollectorRestInterface::class.java} is not initialized"
                )
            },
            MailCollectorRestInterface::class.java,
            mailCollectorOAuthScope
        )
    }
}
