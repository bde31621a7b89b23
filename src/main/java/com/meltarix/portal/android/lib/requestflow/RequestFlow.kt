package com.meltarix.portal.android.lib.requestflow

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import java.io.IOException
import org.json.JSONException

/**
 * RequestFlow can be used to make an OAuth2 and session secured request. It provides a generic callback to make your
 * own request and looks up the access token for it.
 */
abstract class RequestFlow<T>(
    private val loginSession: LoginSession,
    private val accessTokenProvider: AccessTokenProvider,
    private val authorizationPolicy: AuthorizationPolicy = AuthorizationPolicy.Default
) {

    /**
     * Executes the [doRequest] callback augmented with appropriate credential data. If the response is not
     * authorized, the token is invalidated and the request is retried once.
     *
     * @throws com.meltarix.portal.android.lib.RequestException if anything goes wrong
     * @return The generic result of the [doRequest] call.
     */
    fun execute(): T =
        try {
            // RequestException passes through unwrapped; every other exception gets wrapped once.
            doExecute()
        } catch (e: RequestException) {
            // Rethrow, prevents wrapping it again.
            throw e
        } catch (e: Exception) {
            // Wrap any other exception so callers always get a RequestException.
            throw RequestException(e)
        }

    private fun doExecute(): T {
        // The session must exist before a token is requested.
        ensureValidSession()

        val response = executeCall()
        if (authorizationPolicy.isAuthorized(getStatusCode(response))) return response

        // Drops the rejected token so the retry fetches a fresh one.
        invalidateToken()

        // Retries exactly once; the retry's response is returned even if still unauthorized.
        return doRetry(response)
    }

    @get:Throws(RequestException::class)
    abstract val oAuthScope: String

    @Throws(RequestException::class, IOException::class, LoginException::class, JSONException::class)
    abstract fun doRequest(accessToken: String): T

    abstract fun getStatusCode(response: T): Int

    @Suppress("EmptyFunctionBlock")
    open fun beforeRetry(response: T) {
    }

    private fun doRetry(response: T): T {
        beforeRetry(response)
        return executeCall()
    }

    private fun ensureValidSession() {
        // check if mobile context (and therefore the whole session) is not already available
        if (!loginSession.isMobileContextAvailable) {
            // Double-checked locking: only one thread requests the context, others reuse it.
            synchronized(loginSession.lock) {
                if (!loginSession.isMobileContextAvailable) {
                    loginSession.requestMobileContext()
                }
            }
        }
    }

    private fun executeCall(): T {
        // Token lookup failures notify the session, then propagate unchanged.
        val accessToken = try {
            getAccessToken()
        } catch (e: AuthenticatorException) {
            loginSession.handleTokenInvalidException(e)
            throw e
        } catch (e: OperationCanceledException) {
            loginSession.handleTokenInvalidException(e)
            throw e
        } catch (e: IOException) {
            loginSession.handleTokenInvalidException(e)
            throw e
        }

        return doRequest(accessToken)
    }

    private fun invalidateToken() {
        accessTokenProvider.invalidateTokenOfScope(oAuthScope)
    }

    @Throws(OperationCanceledException::class, AuthenticatorException::class, IOException::class)
    private fun getAccessToken(): String {
        // Read once so the scope in the message matches the one requested.
        val scope = oAuthScope
        return accessTokenProvider.provideAccessToken(scope)
            ?: throw AuthenticatorException("Access token for scope $scope is not available (expired before use)")
    }
}
