/*
 * Adapts RequestFlow to OkHttp: subclasses build and run the call in request, the status comes
 * from the response code, and the rejected first response has its body closed before the retry.
 */
package com.meltarix.portal.android.lib.requestflow

import com.meltarix.portal.android.lib.RequestException
import java.io.IOException
import okhttp3.Response

abstract class OkHttpRequestFlow(
    loginSession: LoginSession,
    accessTokenProvider: AccessTokenProvider,
    authorizationPolicy: AuthorizationPolicy = AuthorizationPolicy.Default,
) : RequestFlow<Response>(loginSession, accessTokenProvider, authorizationPolicy) {

    @Throws(RequestException::class, IOException::class)
    abstract fun request(accessToken: String): Response

    override fun doRequest(accessToken: String): Response = request(accessToken)

    override fun getStatusCode(response: Response): Int = response.code

    override fun beforeRetry(response: Response) {
        // A failure while closing is ignored so the retry still runs.
        runCatching { response.body?.close() }
    }
}
