/*
 * Contract used by MobileServiceInterceptor: the getters supply the service endpoints and the
 * scope lookup, and executeCall obtains a token for a scope, passes it to the request lambda and
 * returns that lambda's response.
 */
package com.meltarix.portal.android.lib.retrofit.interceptor

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver
import com.meltarix.portal.android.lib.rest.PacExposer

import okhttp3.Response

interface AuthorisedRequestExecutor {

    @Throws(RequestException::class)
    fun executeCall(oAuthScope: String, request: (String) -> Response): Response

    @get:Throws(LoginException::class, RequestException::class)
    val pacsExposer: PacExposer?

    @get:Throws(LoginException::class, RequestException::class)
    val scopeResolver: ScopeResolver?
}
