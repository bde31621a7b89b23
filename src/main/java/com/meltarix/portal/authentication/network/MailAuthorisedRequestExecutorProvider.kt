/*
 * Builds, per account UUID, an AuthorisedRequestExecutor that delegates everything to that
 * account's NetworkCommunicator.
 */
package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.interceptor.AuthorisedRequestExecutor
import com.meltarix.portal.android.lib.retrofit.interceptor.AuthorisedRequestExecutorProvider
import okhttp3.Response

/**
 * Provides an instance of [AuthorisedRequestExecutor] based on account UUID.
 */
class MailAuthorisedRequestExecutorProvider(private val networkCommunicatorProvider: NetworkCommunicatorProvider) :
    AuthorisedRequestExecutorProvider {

    override fun provide(uuid: String): AuthorisedRequestExecutor {
        // The communicator is looked up once per provide call and captured by the returned object.
        val networkCommunicator = networkCommunicatorProvider.getNetworkCommunicator(uuid)
        return object : AuthorisedRequestExecutor {

            // Both getters call requestPAC on every access. That can trigger a mobile-context
            // fetch if none is held yet, and they yield null when it returns none.
            override val pacsExposer: PacExposer? get() = networkCommunicator.requestPAC()?.pacExposer

            override val scopeResolver: ScopeResolver? get() = networkCommunicator.requestPAC()?.scopeResolver

            // Runs the request through the communicator's OkHttp request flow for the given scope.
            override fun executeCall(oAuthScope: String, request: (accessToken: String) -> Response): Response =
                networkCommunicator.executeCall(oAuthScope, request)
        }
    }
}
