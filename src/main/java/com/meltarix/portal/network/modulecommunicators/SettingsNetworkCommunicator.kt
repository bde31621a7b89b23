/*
 * Reads, writes and deletes boolean settings on a mail settings REST service through a Retrofit
 * service that is built on demand. initRetrofitService builds that service from the base URI a
 * PacExposer supplies, and isRetrofitServiceReady reports whether it exists yet. Each request
 * method wraps its REST call in a NetworkCallable that takes a token. It passes that callable, the
 * interface class and the mail OAuth scope to executeNetworkCallable.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import com.meltarix.portal.network.interfaces.MailSettingsRestInterface
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

private const val TEXT_PLAIN = "text/plain"

class SettingsNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator) {

    /**
     * Stays null until initRetrofitService builds it; while it is null, every request lambda
     * throws ServiceNotInitializedException instead of making the call.
     */
    private var mailSettingsRestService: MailSettingsRestInterface? = null
    /**
     * Takes the OAuth scope hint for all three requests from the PacExposer's mail service hint.
     */
    private val mailSettingsOAuthScope =
        ModuleNetworkCommunicator.OAuthScopeProvider.ByHint { pacsAndResolver -> pacsAndResolver.pacExposer.mailServiceAtHint }

    /**
     * The setting's key identifies it in the request, and the response is typed as Boolean.
     */
    @Throws(RequestException::class, LoginException::class)
    suspend fun getSetting(setting: Setting): Response<Boolean> =
        executeNetworkCallable(NetworkCallable { token ->
            mailSettingsRestService?.getSetting(token, TEXT_PLAIN, setting.key)
                ?: throw ServiceNotInitializedException(
                    MailSettingsRestInterface::class.java
                )
        }, MailSettingsRestInterface::class.java, mailSettingsOAuthScope)

    /**
     * TEXT_PLAIN is passed twice here, alongside the key and the new value.
     */
    @Throws(RequestException::class, LoginException::class)
    suspend fun postSetting(setting: Setting, value: Boolean): Response<ResponseBody> =
        executeNetworkCallable(NetworkCallable { token ->
            mailSettingsRestService?.postSetting(token, TEXT_PLAIN, TEXT_PLAIN, setting.key, value)
                ?: throw ServiceNotInitializedException(
                    MailSettingsRestInterface::class.java
                )
        }, MailSettingsRestInterface::class.java, mailSettingsOAuthScope)

    /**
     * Unlike the other two calls, only the token and the key are passed, with no TEXT_PLAIN
     * argument.
     */
    @Throws(RequestException::class, LoginException::class)
    suspend fun deleteSetting(setting: Setting): Response<ResponseBody> =
        executeNetworkCallable(NetworkCallable { token ->
            mailSettingsRestService?.deleteSetting(token, setting.key)
                ?: throw ServiceNotInitializedException(
                    MailSettingsRestInterface::class.java
                )
        }, MailSettingsRestInterface::class.java, mailSettingsOAuthScope)


    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>
    ) {
        // isAssignableFrom also accepts supertypes of the interface, so a request for
        // Any::class.java still builds the mail service.
        if (retrofitInterfaceType.isAssignableFrom(MailSettingsRestInterface::class.java)) {
            mailSettingsRestService =
                RetrofitServiceBuilder(applicationContext, pacExposer.mailServiceBaseUri)
                    .setOkHttpClient(okHttpClient)
                    .build(MailSettingsRestInterface::class.java)
        } else {
            // Any type that fails the check above ends here, leaving the current service
            // unchanged.
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    /**
     * isInstance returns false while the service is null, so this reports ready only after
     * initRetrofitService has built it.
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>) =
        retrofitInterfaceType.isInstance(mailSettingsRestService)
}
