package com.meltarix.portal.authentication.network

import android.accounts.Account
import android.content.Context
import com.meltarix.portal.android.mail.MailServiceTestAccount
import com.meltarix.portal.android.mail.account.data.AccountId
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * The service document (mobile context) on loopback, and a signed-in account's network communicator that reads it
 * (MailServiceTestAccount.signIn: the test's own OAuth2 settings, as the brands' are in the empty R.raw.oauth2). The
 * program's module communicators then take their service URLs and scopes from [document].
 */
class LoopbackMobileContext(private val document: (base: String) -> String) : AutoCloseable {
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/http-service-proxy1/service/pacs/") { reply(it, 200, document(base)) }
        start()
    }
    val base: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Signs [account] in (its tokens in the Android account) and gives [provider] its communicator, reading [document]. */
    fun signIn(context: Context, provider: NetworkCommunicatorProvider, accountId: AccountId, account: Account, brand: String) {
        MailServiceTestAccount.signIn(context, provider, accountId, account, brand, base, "${base}token", SCOPES)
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
