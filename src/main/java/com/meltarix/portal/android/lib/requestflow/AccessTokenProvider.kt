package com.meltarix.portal.android.lib.requestflow

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException

import androidx.annotation.VisibleForTesting

import com.meltarix.portal.android.lib.ott.OttAuthenticatorException

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * This is a helper class to retrieve an OAuth 2.0 token from the Android [AccountManager] for a given account.
 *
 * @param accountManager Android account-manager instance to retrieve the accounts from.
 * @param androidAccount The [Account] to use to retrieve an access token.
 */
class AccessTokenProvider private constructor(
    private val accountManager: AccountManager,
    private val androidAccount: Account,
    private val clock: Clock = Clock(),
    private val accessTokenCache: TokenCache = TokenCache(clock),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * @param accountManager Android account-manager instance to retrieve the accounts from.
     * @param androidAccount The [Account] to use to retrieve an access token.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(accountManager: AccountManager, androidAccount: Account): AccessTokenProvider {
            // Both JVM overloads end up on Dispatchers.IO unless a dispatcher is passed
            // explicitly.
            return newInstance(accountManager, androidAccount, Dispatchers.IO)
        }

        @JvmStatic
        @Suppress("NewApi")
        fun newInstance(
            accountManager: AccountManager,
            androidAccount: Account,
            ioDispatcher: CoroutineDispatcher
        ): AccessTokenProvider {
            return AccessTokenProvider(accountManager, androidAccount, ioDispatcher = ioDispatcher)
        }

        @Suppress("NewApi")
        internal fun newTestInstance(
            accountManager: AccountManager,
            androidAccount: Account,
            clock: Clock,
            accessTokenCache: TokenCache,
            ioDispatcher: CoroutineDispatcher
        ): AccessTokenProvider {
            // Lets tests inject a controllable clock and cache, which the public factories always
            // build themselves.
            return AccessTokenProvider(accountManager, androidAccount, clock, accessTokenCache, ioDispatcher)
        }

        const val OTT_DEFAULT_SCOPE = "ott_interceptions"
        const val ACCESS_TOKEN_PREFIX = "Bearer "

        // Fallback token lifetime of 2 hours.
        @VisibleForTesting
        internal const val TOKEN_TTL_FALLBACK: Long = 2 * 60 * 60 * 1000
    }

    /**
     * Fetches an access token by the given scope.
     * Must be called on a background thread.
     *
     * @return [String]
     *
     * @throws OttAuthenticatorException when the access token could not be retrieved.
     */
    @Deprecated("Use coroutine blocking variant.")
    @JvmOverloads
    @Throws(OttAuthenticatorException::class, InterruptedException::class)
    fun getOttAccessTokenBlocking(scope: String = OTT_DEFAULT_SCOPE): String {
        // Blocks the calling thread until the suspend variant completes, so it must not run on the
        // main thread.
        return runBlocking { getOttAccessTokenAsync(scope) }
    }

    @Throws(OttAuthenticatorException::class)
    suspend fun getOttAccessTokenAsync(ottScope: String = OTT_DEFAULT_SCOPE): String {
        return withContext(ioDispatcher) {
            try {
                // Invalidating first forces the next blockingGetAuthToken to return a newly issued
                // token instead of the one the account manager holds, so every call yields a fresh
                // token.
                invalidateCachedAccessTokenForOTT(ottScope)

                // Returns null when the authenticator needs user input and notifyAuthFailure is
                // true, since a notification is posted instead; that fails like the other errors.
                accountManager.blockingGetAuthToken(androidAccount, ottScope, true)
                    ?: throw AuthenticatorException("The authenticator needs user input")
            } catch (accountManagerException: AuthenticatorException) {
                Timber.e(accountManagerException, "Could not get access token to retrieve OTT")
                // Each of the three account-manager failures is wrapped the same way so callers
                // only deal with OttAuthenticatorException.
                throw OttAuthenticatorException("Could not get access token to retrieve OTT", accountManagerException)
            } catch (exception: IOException) {
                Timber.e(exception, "Could not get access token to retrieve OTT")
                throw OttAuthenticatorException("Could not get access token to retrieve OTT", exception)
            } catch (exception: OperationCanceledException) {
                Timber.e(exception, "Could not get access token to retrieve OTT")
                throw OttAuthenticatorException("Could not get access token to retrieve OTT", exception)
            }
        }
    }

    /**
     * Invalidates the access token currently stored for `type`, so that a fresh token is fetched for it
     * afterwards.
     */
    @Throws(AuthenticatorException::class, IOException::class, OperationCanceledException::class)
    private fun invalidateCachedAccessTokenForOTT(type: String) {
        // Fetches the current OTT token only to hand it to invalidateAuthToken, so this call can
        // prompt or fail with the same exceptions as the real fetch.
        val tokenBundle = accountManager.blockingGetAuthToken(androidAccount, type, true)
        accountManager.invalidateAuthToken(androidAccount.type, tokenBundle)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    /**
     * Provide useful access token to the caller
     *
     * @param scope Authentication Scope
     * @return String containing valid access token
     * @throws AuthenticatorException when an [AuthenticatorException] is thrown
     * @throws OperationCanceledException when the operation gets canceled
     * @throws IOException when an IO exception happened
     */
    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun provideAccessToken(scope: String): String? {
        return provideAccessTokenDetails(scope)?.bearerToken
    }

    @Throws(
        OperationCanceledException::class,
        IOException::class,
        AuthenticatorException::class,
        IllegalArgumentException::class,
        UnsupportedOperationException::class
    )
    suspend fun provideAccessTokenAsync(scope: String): String? {
        return provideAccessTokenDetailsAsync(scope)?.bearerToken
    }

    @Throws(
        OperationCanceledException::class,
        IOException::class,
        AuthenticatorException::class,
        IllegalArgumentException::class,
        UnsupportedOperationException::class
    )
    fun provideAccessTokenDetails(scope: String): AccessToken? {
        // getOrRemove drops an expired entry, so a stale token triggers a new fetch here instead
        // of being returned.
        if (accessTokenCache.getOrRemove(scope) == null) {
            val accessToken = getAccessTokenFromAccountManager(scope)
            accessToken?.let { accessTokenCache.put(scope, it) }
        }
        // Reads the cache again rather than returning the fetched value, so a token that is
        // already expired on arrival, or a null result, comes back as null.
        return accessTokenCache.getOrRemove(scope)
    }

    @Throws(
        OperationCanceledException::class,
        IOException::class,
        AuthenticatorException::class,
        IllegalArgumentException::class,
        UnsupportedOperationException::class
    )
    suspend fun provideAccessTokenDetailsAsync(scope: String): AccessToken? {
        return withContext(ioDispatcher) {
            // Runs on ioDispatcher so the cache check and the fetch stay off the caller's thread;
            // the check and put are not atomic, so two concurrent callers may both fetch.
            if (accessTokenCache.getOrRemove(scope) == null) {
                val accessToken = getAccessTokenFromAccountManagerAsync(scope)
                accessToken?.let { accessTokenCache.put(scope, it) }
            }
            accessTokenCache.getOrRemove(scope)
        }
    }

    /**
     * Invalidates the AuthTokens of for a particular scope.
     *
     * @param scope Authentication Scope.
     */
    fun invalidateTokenOfScope(scope: String) {
        // Removing before invalidating means a later provide call for this scope always goes to
        // the account manager rather than serving the invalidated token.
        val oldToken = accessTokenCache.getAndRemove(scope)
        if (oldToken != null) {
            accountManager.invalidateAuthToken(androidAccount.type, oldToken.token)
        }
    }

    /**
     * Retrieves the access token from the Android account-manager synchronously.
     * Do not call this method directly, use the convenience wrapper [provideAccessToken].
     *
     * @param authTokenType OAuth 2.0 scope.
     * @throws AuthenticatorException when an [AuthenticatorException] is thrown
     * @throws IOException when an IO exception happened or no result bundle was delivered
     * @throws OperationCanceledException when the operation gets canceled
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @Throws(
        OperationCanceledException::class,
        IOException::class,
        AuthenticatorException::class,
        IllegalArgumentException::class,
        UnsupportedOperationException::class
    )
    fun getAccessTokenFromAccountManager(authTokenType: String): AccessToken? {
        // Passing no activity and notifyAuthFailure true means an authenticator that needs user
        // interaction posts a notification instead of launching a screen.
        val accountManagerFuture =
            accountManager.getAuthToken(androidAccount, authTokenType, null, true, null, null)

        // Blocks until the account manager delivers a result.
        val bundle = accountManagerFuture.result ?: throw IOException("unknown behavior, bundle is missing")
        // Tokens without an expiry in the bundle get TOKEN_TTL_FALLBACK, i.e. 2 * 60 * 60 * 1000 =
        // 7,200,000 ms.
        return AccessTokenResultDelegate.parseAccessToken(bundle, clock, TOKEN_TTL_FALLBACK)
    }

    @Throws(
        OperationCanceledException::class,
        IOException::class,
        AuthenticatorException::class,
        IllegalArgumentException::class,
        UnsupportedOperationException::class
    )
    suspend fun getAccessTokenFromAccountManagerAsync(authTokenType: String): AccessToken? {
        // Bridges the callback form of getAuthToken into a suspend call; the continuation resumes
        // exactly once, either from the callback or by cancellation.
        return suspendCancellableCoroutine { cont ->
            val accountManagerFuture = accountManager.getAuthToken(
                androidAccount,
                authTokenType,
                null,
                true,
                { future ->
                    if (!cont.isCancelled) {
                        // The account-manager exceptions and the runtime exceptions parsing throws
                        // for an error bundle or an empty token are all forwarded to the caller.
                        try {
                            val bundle = future.result ?: throw IOException("unknown behavior, bundle is missing")

                            cont.resume(AccessTokenResultDelegate.parseAccessToken(bundle, clock, TOKEN_TTL_FALLBACK))
                        } catch (exception: OperationCanceledException) {
                            cont.resumeWithException(exception)
                        } catch (exception: IOException) {
                            cont.resumeWithException(exception)
                        } catch (exception: AuthenticatorException) {
                            cont.resumeWithException(exception)
                        } catch (exception: RuntimeException) {
                            cont.resumeWithException(exception)
                        }
                    }
                },
                null
            )

            // Registered after getAuthToken returns so the future exists; cancelling the coroutine
            // cancels the pending account-manager request, and failures from cancel are swallowed
            // because the coroutine is already finished.
            cont.invokeOnCancellation {
                try {
                    accountManagerFuture.cancel(true)
                } catch (ignore: Throwable) {
                    //ignore
                }
            }
        }
    }

    fun invalidateAllAccessTokens() {
        // Invalidates each cached token at the account manager before clearing, otherwise the
        // account manager would keep returning them on the next fetch.
        accessTokenCache.values().forEach {
            accountManager.invalidateAuthToken(androidAccount.type, it.token)
        }
        accessTokenCache.clear()
    }

    @Throws(
        IOException::class,
        AuthenticatorException::class,
        IllegalArgumentException::class,
        UnsupportedOperationException::class
    )
    /**
     * Return type Nothing tells the compiler this call never returns normally; the delegate always
     * throws for the given code.
     */
    fun throwExceptionFromError(code: Int, message: String): Nothing {
        AccessTokenResultDelegate.throwFromError(code, message)
    }

    fun getAndroidAccountName(): String {
        return androidAccount.name
    }
}
