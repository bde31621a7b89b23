/*
 * Runs dmfs OAuth2 requests over OkHttp. The executor turns each HttpRequest into an OkHttp call
 * and hands the response to the request's own handler. createAuthorizationUrl only builds a URL
 * locally. The code exchange and the refresh both send their token request through that executor,
 * using the client from the factory. Under PKCE (S256), the verifier given to the exchange must
 * match the challenge used in the authorization URL.
 */
package com.meltarix.portal.android.lib.oauth2

import android.net.Uri
import com.meltarix.davsync.davclient.okhttp.OkHttpRequestBody
import com.meltarix.davsync.davclient.okhttp.OkHttpResponse
import com.meltarix.portal.android.lib.authenticator.RefreshOAuth2AccessToken
import com.meltarix.portal.android.lib.authenticator.oauth2client.OAuth2ClientFactory
import com.meltarix.portal.android.lib.oauth2.http.ClientIdParam
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.dmfs.httpessentials.client.HttpRequest
import org.dmfs.httpessentials.client.HttpRequestExecutor
import org.dmfs.httpessentials.headers.Header
import org.dmfs.jems.iterable.elementary.Seq
import org.dmfs.oauth2.client.OAuth2AccessToken
import org.dmfs.oauth2.client.grants.TokenRefreshGrant
import org.dmfs.oauth2.client.http.requests.AbstractAccessTokenRequest
import org.dmfs.oauth2.client.http.requests.parameters.AuthCodeParam
import org.dmfs.oauth2.client.http.requests.parameters.CodeVerifierParam
import org.dmfs.oauth2.client.http.requests.parameters.GrantTypeParam
import org.dmfs.oauth2.client.http.requests.parameters.RedirectUriParam
import org.dmfs.oauth2.client.scope.StringScope
import org.dmfs.rfc3986.encoding.Precoded
import org.dmfs.rfc3986.uris.LazyUri

/**
 * OAuth2 flows of one brand (its [OAuth2ClientFactory]): the authorization URL of the code grant (PKCE),
 * the code exchange and the refresh of an access token, sent through the given OkHttp client.
 */
class OAuth2Authenticator(private val factory: OAuth2ClientFactory, private val okHttpClient: OkHttpClient) {

    /**
     * Each header is cast to Header<Any> so its value can be rendered by its own type's
     * valueString.
     */
    private val executor = object : HttpRequestExecutor {
        override fun <T> execute(uri: URI, request: HttpRequest<T>): T {
            val builder = Request.Builder().url(uri.toString())
            @Suppress("UNCHECKED_CAST")
            request.headers().forEach { (it as Header<Any>).let { h -> builder.addHeader(h.type().name(), h.type().valueString(h.value())) } }
            // Only methods that accept a payload get a body; the others pass null to OkHttp.
            val body = if (request.method().supportsRequestPayload()) {
                val entity = OkHttpRequestBody(request.requestEntity())
                // The whole entity is written into a buffer, so the body is held in memory and
                // keeps the entity's content type.
                Buffer().also { entity.writeTo(it) }.readByteString().toRequestBody(entity.contentType())
            } else null
            // use closes the OkHttp response after the handler has read it. The handler's result
            // is returned from inside the block.
            okHttpClient.newCall(builder.method(request.method().verb(), body).build()).execute().use {
                val response = OkHttpResponse(it, uri)
                return request.responseHandler(response).handleResponse(response)
            }
        }
    }

    fun createAuthorizationUrl(redirectUri: String, state: String?, codeChallenge: String, loginHint: String? = null): Uri {
        // Parameters are added in this order: response_type=code, client_id, redirect_uri,
        // optional state, code_challenge with method S256, then optional login_hint. A null state
        // or hint is left out rather than sent empty.
        val builder = Uri.parse(factory.authorizationEndpoint()).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", factory.clientCredentials.clientId())
            .appendQueryParameter("redirect_uri", redirectUri)
            .apply { state?.let { appendQueryParameter("state", it) } }
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
        loginHint?.let { builder.appendQueryParameter("login_hint", it) }
        return builder.build()
    }

    fun loginWithAuthorizationCode(code: String, redirectUri: URI, codeVerifier: String, scope: String): OAuth2AccessToken {
        // The anonymous subclass sends exactly these parameters: the authorization_code grant
        // type, the code, the redirect URI (taken as already encoded), the client id and the PKCE
        // verifier.
        val request = object : AbstractAccessTokenRequest(StringScope(scope), Seq(
            GrantTypeParam("authorization_code"),
            AuthCodeParam(code),
            RedirectUriParam(LazyUri(Precoded(redirectUri.toString()))),
            ClientIdParam(factory.clientCredentials.clientId()),
            CodeVerifierParam(codeVerifier)
        )) {}
        // The request goes through the executor above, so it uses this class's OkHttp client.
        return factory.oAuth2Client().accessToken(request, executor)
    }

    /**
     * authTokenType becomes the scope of the refresh request.
     */
    fun getAccessToken(refreshToken: String, authTokenType: String): OAuth2AccessToken =
        TokenRefreshGrant(factory.oAuth2Client(), RefreshOAuth2AccessToken(refreshToken, StringScope(authTokenType)))
            .accessToken(executor)
}
