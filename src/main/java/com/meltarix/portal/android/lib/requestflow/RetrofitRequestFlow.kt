/*
 * Adapts RequestFlow to Retrofit: subclasses only return an unexecuted Call for the given token,
 * doRequest runs it synchronously, and the authorization policy judges the Retrofit response code.
 */
package com.meltarix.portal.android.lib.requestflow

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import java.io.IOException
import org.json.JSONException
import retrofit2.Call
import retrofit2.Response

/**
 * Short hand implementation of [RequestFlow] specifically for Retrofit.
 */
abstract class RetrofitRequestFlow<T> @JvmOverloads constructor(
    loginSession: LoginSession,
    accessTokenProvider: AccessTokenProvider,
    authorizationPolicy: AuthorizationPolicy = AuthorizationPolicy.Default
) : RequestFlow<Response<T>>(loginSession, accessTokenProvider, authorizationPolicy) {
    @Throws(LoginException::class, RequestException::class, IOException::class, JSONException::class)
    abstract fun request(accessToken: String): Call<T>

    /**
     * execute() blocks the calling thread; beforeRetry is not overridden here, so nothing is done
     * to the first response before a retry.
     */
    override fun doRequest(accessToken: String): Response<T> = request(accessToken).execute()
    override fun getStatusCode(response: Response<T>): Int = response.code()
}
