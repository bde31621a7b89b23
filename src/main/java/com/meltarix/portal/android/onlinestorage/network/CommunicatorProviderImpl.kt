/*
 * Turns an account uuid into an AuthorisedRequestExecutor backed by that account's
 * SmartDriveCommunicator login session. Reading pacsExposer or scopeResolver first requests the
 * mobile context if the session lacks it. executeCall wraps the caller's token-taking lambda in an
 * OkHttpRequestFlow, and the flow gets the access token from the session's token provider.
 */
package com.meltarix.portal.android.onlinestorage.network

import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver
import com.meltarix.portal.android.lib.requestflow.OkHttpRequestFlow
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.interceptor.AuthorisedRequestExecutor
import com.meltarix.portal.android.lib.retrofit.interceptor.AuthorisedRequestExecutorProvider
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import okhttp3.Response
import timber.log.Timber

class CommunicatorProviderImpl(private val onlineStorageAccountManager: OnlineStorageAccountManager) :
    AuthorisedRequestExecutorProvider {
    override fun provide(uuid: String): AuthorisedRequestExecutor {
        // An unknown uuid is logged as a warning and rejected with IllegalArgumentException, so
        // callers never get an executor without an account.
        val account = onlineStorageAccountManager.getAccount(AccountId(uuid));
        if (account == null) {
            Timber.w("Request not possible, account not found!")
            throw IllegalArgumentException("Request not possible, account not found!")
        } else {
            // The communicator is captured once, so every later getter and call on the returned
            // executor uses this account's login session.
            val smartDriveCommunicator: SmartDriveCommunicator = account.smartDriveCommunicator
            return object : AuthorisedRequestExecutor {
                override val pacsExposer: PacExposer? get() {
                    // The check runs on every read, so the mobile context is requested again
                    // whenever it is unavailable at that moment.
                    if (!smartDriveCommunicator.loginSession.isMobileContextAvailable()) {
                        smartDriveCommunicator.loginSession.requestMobileContext()
                    }
                    return smartDriveCommunicator.loginSession.pacExposer
                }

                override val scopeResolver: ScopeResolver? get() {
                    if (!smartDriveCommunicator.loginSession.isMobileContextAvailable()) {
                        smartDriveCommunicator.loginSession.requestMobileContext()
                    }
                    return smartDriveCommunicator.loginSession.scopeResolver
                }

                override fun executeCall(oAuthScope: String, request: (String) -> Response): Response {
                    // The parameter is copied to a local because the anonymous flow declares its
                    // own oAuthScope property. Inside its getter that name would refer to the
                    // property itself and recurse.
                    val scope = oAuthScope
                    return object : OkHttpRequestFlow(
                        smartDriveCommunicator.loginSession,
                        smartDriveCommunicator.loginSession.accessTokenProvider
                    ) {
                        override val oAuthScope: String
                            get() = scope

                        /**
                         * The flow chooses the access token; the caller's lambda only builds and
                         * sends the request with it.
                         */
                        override fun request(accessToken: String): Response {
                            return request.invoke(accessToken)
                        }

                    }.execute()
                }
            }
        }
    }
}
