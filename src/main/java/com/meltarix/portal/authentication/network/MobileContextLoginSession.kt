/*
 * Holds one session's mobile context, meaning the PACs plus a scope resolver, with a version
 * counter that rises on each successful fetch. requestMobileContext fetches from the OAuth2
 * client's context endpoint, stores the pair and notifies the context listener. The helper methods
 * run fetches inside the shared lock that getLock also exposes. Token failures become numeric
 * logout codes for the logout listener.
 */
package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.authenticator.oauth2client.OAuth2ClientFactory
import com.meltarix.portal.android.lib.requestflow.LoginSession
import com.meltarix.portal.android.lib.requestflow.MobileContextProvider
import java.util.Objects

/**
 * Class for managing a login session.
 */
class MobileContextLoginSession(
    private val mobileContextProvider: MobileContextProvider,
    private val oAuth2ClientFactory: OAuth2ClientFactory,
    private val mobileContextListener: NetworkCommunicator.MobileContextListener,
    private val logoutListener: NetworkCommunicator.LogoutListener
) : LoginSession {
    private val communicatorLock = Any()
    private var pacsAndResolver: PacsAndResolver? = null
    private var version = 0

    override fun getVersion(): Int = version

    fun currentPacsAndResolver(): PacsAndResolver? = pacsAndResolver

    override fun isMobileContextAvailable(): Boolean = pacsAndResolver != null

    override fun getLock(): Any = communicatorLock

    override fun requestMobileContext(): Int {
        try {
            val mobileContextResponse = mobileContextProvider.requestMobileContext(oAuth2ClientFactory.contextEndpoint())
            // requireNonNull throws NullPointerException on a missing context or resolver. That is
            // not a LoginException, so it skips the catch below and leaves the stored pair
            // unchanged.
            pacsAndResolver = PacsAndResolver(
                Objects.requireNonNull(mobileContextResponse.mobileContext),
                Objects.requireNonNull(mobileContextResponse.scopeResolver)
            )

            mobileContextListener.onMobileContextReceived(mobileContextResponse.mobileContext)
            // The version rises only after success. For example, the first successful fetch
            // returns 1 and the next returns 2.
            return ++version
        } catch (e: LoginException) {
            // Status 0 logs the session out with the exception's reason before rethrowing. Other
            // statuses are only rethrown.
            if (e.status == 0) {
                logoutListener.onLogoutReceived(e.reason)
            }

            throw e
        }
    }

    fun getOrRequestPacExposer(): PacsAndResolver? {
        synchronized(communicatorLock) {
            // A fetch happens only when nothing is stored yet. Later calls reuse the stored pair.
            if (currentPacsAndResolver() == null) {
                requestMobileContext()
            }
        }
        return currentPacsAndResolver()
    }

    fun requestAndGetPacExposer(): PacsAndResolver? {
        // This always refetches and replaces the stored pair.
        synchronized(communicatorLock) { requestMobileContext() }

        return currentPacsAndResolver()
    }

    override fun handleTokenInvalidException(exception: Exception) {
        val exceptionMessage = exception.message
        // A null message, or one not starting with "invalid_grant", causes no logout. The locked
        // marker is checked first, so a message with both markers yields 21. Otherwise the
        // not-decipherable marker yields 22, and anything else yields 20.
        if (exceptionMessage != null && exceptionMessage.startsWith("invalid_grant")) {
            if (exceptionMessage.contains("Perm.ACCOUNT_LOCKED")) {
                logoutListener.onLogoutReceived(21)
            } else {
                val tokenNotDecipherable = exceptionMessage.contains("Perm.NOT_DECIPHERABLE")
                if (tokenNotDecipherable) {
                    logoutListener.onLogoutReceived(22)
                } else {
                    logoutListener.onLogoutReceived(20)
                }
            }
        }
    }
}
