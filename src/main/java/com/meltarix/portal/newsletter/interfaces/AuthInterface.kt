/*
 * Answers the web page's "Authentication" calls by fetching an OAuth-style access token through
 * the module adapter. The token comes back to JavaScript through the callback. callMethod builds
 * either a resolve or a reject response and sends exactly one response per recognised method.
 * Unknown method names produce no response.
 */
package com.meltarix.portal.newsletter.interfaces

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.response.ResponseCreator
import com.meltarix.portal.chimera.model.response.ResponseMessage
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter
import java.io.IOException

class AuthInterface(
    private val callback: Callback,
    private val accountId: Long,
    private val newsletterWebViewModuleAdapter: NewsletterWebViewModuleAdapter
) : CallMethodJsInterface("Authentication", "1.0.0") {

    /**
     * The annotation lists the checked exceptions the adapter's token fetch may raise, so Java
     * callers can see them. They are not caught here.
     */
    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    override fun callMethod(id: String, methodName: String, parameters: Map<String, Any?>) {
        val response: ResponseMessage<*> = when (methodName) {
            "getAccessToken" -> {
                // A missing or non-list "scopes" value becomes null and is rejected in the same
                // way as an empty list.
                val scope = parameters["scopes"] as? List<*>
                if (scope == null || scope.isEmpty()) {
                    ResponseCreator.createResponseRejectPayload(id, "Scope is empty")
                } else {
                    // For example, scopes ["mail", "profile"] become "mail profile".
                    val scopeString = scope.joinToString(separator = " ")
                    // If forceRefresh is absent or is not a Boolean, it defaults to false.
                    val forceRefresh = parameters["forceRefresh"] as? Boolean ?: false
                    val token = newsletterWebViewModuleAdapter.getAccessToken(
                        accountId,
                        scopeString,
                        forceRefresh
                    )
                    if (!token.isNullOrEmpty()) {
                        val authToken = removeBearerPart(token)
                        ResponseCreator.createStringResponseResolvePayload(id, authToken)
                    } else {
                        ResponseCreator.createResponseRejectPayload(id, "Token is empty")
                    }
                }
            }
            else -> return
        }

        callback.sendResponse(response)
    }

    interface Callback {
        /**
         * Send out the JavaScript response object through the WebView.
         */
        fun sendResponse(responseMessage: Message)
    }

    /**
     * Splits on single spaces and keeps the second piece, so "Bearer abc123" yields "abc123".
     */
    private fun removeBearerPart(token: String) = token.split(' ')[1]
}
