/*
 * Exercises an OkHttpRequestFlow whose request goes to a local HTTP server. The server records
 * each Authorization header and answers with the statuses the test queued, or 200 once the queue
 * is empty. A stub login session counts how often the mobile context is requested and reports it
 * available after the first request. On a 401 the server also stores the next token in the account
 * manager, standing in for the authenticator. Further tests drive AccessTokenProvider alone for a
 * missing OAuth token and a missing OTT token.
 */
package com.meltarix.portal.android.lib.requestflow

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.ott.OttAuthenticatorException
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OkHttpRequestFlowTest {

    private lateinit var server: HttpServer
    /**
     * Statuses the server answers in order. An empty queue means 200.
     */
    private val statuses = ArrayDeque<Int>()
    private val authorizations = mutableListOf<String?>()
    private val account = Account("user@example.com", "test.account")
    private lateinit var accountManager: AccountManager
    private var contextRequests = 0

    /**
     * Locks on itself, and becomes available once requestMobileContext has run once.
     */
    private val loginSession = object : LoginSession {
        override fun getLock(): Any = this
        override fun getVersion(): Int = 1
        override fun isMobileContextAvailable(): Boolean = contextRequests > 0
        override fun requestMobileContext(): Int = ++contextRequests
        override fun handleTokenInvalidException(e: Exception) = Unit
    }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            authorizations += exchange.requestHeaders.getFirst("Authorization")
            // The 401 branch below stores "token-" plus the request count plus one, so after the
            // first request that is token-2.
            val status = statuses.removeFirstOrNull() ?: 200
            // the account's authenticator would hand out a new token once the rejected one is invalidated
            if (status == 401) accountManager.setAuthToken(account, SCOPE, "token-${authorizations.size + 1}")
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        accountManager = AccountManager.get(ApplicationProvider.getApplicationContext())
        shadowOf(accountManager).addAccount(account)
        accountManager.setAuthToken(account, SCOPE, "token-1")
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * The flow under test, with only the HTTP call supplied. The flow decides which token goes
     * into the header.
     */
    private fun flow(url: String) =
        object : OkHttpRequestFlow(loginSession, AccessTokenProvider.newInstance(accountManager, account)) {
            override val oAuthScope = SCOPE
            // The header carries accessToken as given, so the "Bearer " prefix seen by the server
            // comes from the flow.
            override fun request(accessToken: String): Response =
                OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", accessToken).build()).execute()
        }

    @Test
    fun requestCarriesTheBearerTokenAfterTheSessionIsSetUp() {
        val response = flow("http://127.0.0.1:${server.address.port}/mail").execute()

        assertEquals(200, response.code)
        // The session was set up exactly once before the request.
        assertEquals(1, contextRequests)
        assertEquals(listOf("Bearer token-1"), authorizations)
    }

    @Test
    fun unauthorizedResponseInvalidatesTheTokenAndRetriesOnce() {
        // Both the first call and its retry are rejected.
        statuses += listOf(401, 401)

        val response = flow("http://127.0.0.1:${server.address.port}/mail").execute()

        // the retry's answer is returned even when it is still unauthorized
        assertEquals(401, response.code)
        // The retry carries the token stored after the first rejection, and no third request
        // follows.
        assertEquals(listOf("Bearer token-1", "Bearer token-2"), authorizations)
    }

    @Test
    fun failuresReachTheCallerAsRequestExceptionWithTheCause() {
        val port = server.address.port
        // With the server stopped, the connection fails with an IOException.
        server.stop(0)

        val error = runCatching { flow("http://127.0.0.1:$port/mail").execute() }.exceptionOrNull()

        assertTrue(error is RequestException)
        assertTrue((error as RequestException).innerException is IOException)
    }

    /** An account whose authenticator hands out no token (it needs the user) fails the waiting caller instead of leaving it hanging. */
    @Test
    fun missingTokenFailsTheSuspendedCaller() {
        // The registered authenticator hands out no token for "other_scope", for which none was
        // set.
        shadowOf(accountManager).addAuthenticator(account.type)
        val provider = AccessTokenProvider.newInstance(accountManager, account)

        // Runs off the test thread so the main looper can be idled here while the call waits.
        val call = CoroutineScope(Dispatchers.IO).async { runCatching { provider.provideAccessTokenAsync("other_scope") } }
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper, where account manager callbacks are delivered, for up to 10
        // seconds.
        while (!call.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(call.isCompleted)
        // A call that never completed would have failed the assertion above instead.
        assertTrue(runBlocking { call.await() }.exceptionOrNull() is IllegalStateException)
    }

    /** An OTT token that the authenticator can't give without the user fails as the provider declares, not as a null. */
    @Test
    fun missingOttTokenFailsAsOttAuthenticatorException() {
        // runBlocking rethrows the exception, and runCatching keeps it for the type check.
        val error = runCatching { runBlocking { AccessTokenProvider.newInstance(accountManager, account).getOttAccessTokenAsync() } }

        assertTrue(error.exceptionOrNull() is OttAuthenticatorException)
    }

    private companion object {
        /**
         * Scope of the tokens set in setUp and the flow's oAuthScope, so the flow finds token-1.
         */
        const val SCOPE = "mail_scope"
    }
}
