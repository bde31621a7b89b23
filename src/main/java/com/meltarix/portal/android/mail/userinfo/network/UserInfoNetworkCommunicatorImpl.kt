/*
 * Holds one lazily built Retrofit service for the user info endpoint and runs its request through
 * the base ModuleNetworkCommunicator. initRetrofitService reads the base URI from the PacExposer,
 * stores it in fullUrl and builds the service. isRetrofitServiceReady reports whether that has
 * happened. getUserInfo moves to the background dispatcher and passes executeNetworkCallable a
 * lambda that calls the service with the access token, together with the OAuth scope hint.
 */
package com.meltarix.portal.android.mail.userinfo.network

import android.content.Context
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import com.meltarix.portal.android.mail.userinfo.network.model.UserInfoResponse
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import timber.log.Timber

@UserInfoScope
internal class UserInfoNetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
    private val backgroundDispatcher: CoroutineDispatcher
) : ModuleNetworkCommunicator(networkCommunicator), UserInfoNetworkCommunicator {

    private var userInfoService: UserInfoRestInterface? = null
    private var fullUrl: String = ""

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance returns false for null, so this stays false until initRetrofitService has
        // built the service for a matching type.
        return retrofitInterfaceType.isInstance(userInfoService)
    }

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        val userInfoUri = pacExposer.getUserInfoBaseUri()
        if (userInfoUri != null) {
            fullUrl = userInfoUri
            when {
                // This is true for UserInfoRestInterface itself and for its supertypes; any other
                // type only logs, although fullUrl has already been overwritten above.
                retrofitInterfaceType.isAssignableFrom(UserInfoRestInterface::class.java) -> {
                    userInfoService = RetrofitServiceBuilder(
                        applicationContext,
                        userInfoUri
                    ).setOkHttpClient(okHttpClient = okHttpClient)
                        .build(UserInfoRestInterface::class.java)
                }
                else -> {
                    Timber.i("Service $retrofitInterfaceType cannot be initialized")
                }
            }
        } else {
            Timber.w("PACs does not contain a userInfoUri, can not initRetrofitService")
        }
    }

    override suspend fun getUserInfo(): Response<UserInfoResponse> {
        val oAuthScopeRequirement = OAuthScopeProvider.ByHint { it.pacExposer.getUserInfoAtHint() }
        return withContext(backgroundDispatcher) {
            // The lambda throws ServiceNotInitializedException while userInfoService is still
            // null. The stored fullUrl goes into the @Url parameter, so the request targets the
            // base URI exactly.
            executeNetworkCallable(
                networkCallable = { accessToken -> userInfoService?.getUserInfo(fullUrl = fullUrl, accessToken = accessToken)
                    ?: throw ServiceNotInitializedException(UserInfoRestInterface::class.java) },
                retrofitInterfaceType = UserInfoRestInterface::class.java,
                oAuthScopeProvider = oAuthScopeRequirement
            )
        }
    }
}
