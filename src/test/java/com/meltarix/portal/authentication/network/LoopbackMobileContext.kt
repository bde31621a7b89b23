package com.meltarix.portal.authentication.network

import android.accounts.Account
import android.content.Context
import com.meltarix.portal.android.lib.authenticator.oauth2client.CredentialStore
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.mobilecontext.MobileContext
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.robolectric.Shadows.shadowOf

/**
 * The service document (mobile context) on loopback, and a signed-in account's network communicator that reads it. The
 * communicator is built as NetworkCommunicatorProvider builds it after a login, but with the test's own OAuth2 settings
 * (the brands' settings are in the encrypted R.raw.oauth2, an empty placeholder here), and is handed to the provider as
 * the one of that account. The program's module communicators then take their service URLs and scopes from [document].
 */
class LoopbackMobileContext(private val document: (base: String) -> String) : AutoCloseable {
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/http-service-proxy1/service/pacs/") { reply(it, 200, document(base)) }
        start()
    }
    val base: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Signs [account] in (its tokens in the Android account) and gives [provider] its communicator. */
    fun signIn(context: Context, provider: NetworkCommunicatorProvider, accountId: AccountId, account: Account, brand: String) {
        val systemAccounts = android.accounts.AccountManager.get(context)
        shadowOf(systemAccounts).addAccount(account)
        SCOPES.forEach { systemAccounts.setAuthToken(account, it, "at-$it") }
        val tokens = AccessTokenProvider.newInstance(systemAccounts, account)
        val credentials = CredentialStore {
            """{"$brand":{"token-endpoint":"${base}token","authorization-endpoint":"${base}authorize","context-endpoint":"$base",""" +
                """"client-credentials":{"client-id":"app","client-secret":"secret"}}}"""
        }
        val session = MobileContextLoginSession(
            com.meltarix.portal.android.lib.requestflow.MobileContextProvider(context, tokens),
            JsonOAuth2ClientFactoryFactory(credentials, context.resources).oAuth2ClientFactory(brand),
            object : NetworkCommunicator.MobileContextListener { override fun onMobileContextReceived(context: MobileContext) = Unit },
            object : NetworkCommunicator.LogoutListener { override fun onLogoutReceived(error: Int) = Unit },
        )
        @Suppress("UNCHECKED_CAST")
        val cache = NetworkCommunicatorProvider::class.java.getDeclaredField("accountToNetworkCommunicator")
            .apply { isAccessible = true }.get(provider) as MutableMap<AccountId, NetworkCommunicator>
        cache[accountId] = NetworkCommunicator.createOAuth2NetworkCommunicator(tokens, session)
    }

    override fun close() = server.stop(0)

    companion object {
        /** The scopes the document names (its "at-scopes"), and the context scope. */
        val SCOPES = listOf("context", "service-scope")

        fun reply(exchange: HttpExchange, status: Int, body: String, vararg headers: Pair<String, String>) {
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
}
