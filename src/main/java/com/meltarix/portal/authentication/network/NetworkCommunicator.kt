package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.mobilecontext.MobileContext
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.lib.requestflow.OkHttpRequestFlow
import com.meltarix.portal.android.lib.requestflow.RetrofitRequestFlow
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Response

/**
 * Communicates with the back-end via a protected network connection using CAL filter scopes mechanism.
 */
class NetworkCommunicator private constructor(
    val accessTokenProvider: AccessTokenProvider,
    val loginSession: MobileContextLoginSession
) {

    /**
     * Returns the cached PAC data, fetching it first if absent.
     */
    fun requestPAC(): PacsAndResolver? = loginSession.getOrRequestPacExposer()

    /**
     * Fetches fresh PAC data even if some is already cached.
     */
    fun forceRequestPAC(): PacsAndResolver? = loginSession.requestAndGetPacExposer()

    /**
     * The unchecked cast is needed because the flow returns an untyped response while the callable
     * is typed by T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> executeNetworkCall(networkCallable: NetworkCallable<T>, oAuthScope: String): Response<T> =
        object : RetrofitRequestFlow<T>(loginSession, accessTokenProvider) {

            // The callable builds the call for each access token the flow provides.
            override fun request(accessToken: String): Call<T> = networkCallable.doRequest(accessToken)

            // Inside the object, the name resolves to the enclosing function's parameter, so the
            // flow sees the caller's scope.
            override val oAuthScope: String
                get() = oAuthScope
        }.execute() as Response<T>

    /**
     * Same flow as executeNetworkCall but with raw OkHttp requests, so the caller builds the
     * request from the access token.
     */
    fun executeCall(oAuthScope: String, request: (accessToken: String) -> okhttp3.Response): okhttp3.Response =
        object : OkHttpRequestFlow(loginSession, accessTokenProvider) {

            override val oAuthScope: String
                get() = oAuthScope

            override fun request(accessToken: String): okhttp3.Response = request.invoke(accessToken)
        }.execute()

    /**
     * Defines functions for listening to login status.
     */
    interface LogoutListener {
        /**
         * Called when logged out from the back-end.
         *
         * @param error type of the error.
         */
        fun onLogoutReceived(error: Int)
    }

    /**
     * Defines functions for listening to mobile context retrieval status.
     */
    interface MobileContextListener {
        /**
         * Called when a new mobile context was received.
         *
         * @param context new mobile context.
         */
        fun onMobileContextReceived(context: MobileContext)
    }

    /**
     * The constructor is private, so instances are created only through this factory.
     */
    companion object {
        /**
         * Creates a [NetworkCommunicator] instance.
         *
         * @param accessTokenProvider see [AccessTokenProvider].
         * @param loginSession        see [MobileContextLoginSession].
         * @return constructed [NetworkCommunicator].
         */
        @JvmStatic
        fun createOAuth2NetworkCommunicator(
            accessTokenProvider: AccessTokenProvider,
            loginSession: MobileContextLoginSession
        ): NetworkCommunicator =
            NetworkCommunicator(accessTokenProvider, loginSession)
    }

}
