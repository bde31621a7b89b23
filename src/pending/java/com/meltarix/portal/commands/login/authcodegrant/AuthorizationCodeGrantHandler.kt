/*
 * Drives the browser step of an authorization code grant with PKCE. startAuthorizationCodeGrant
 * stores a fresh verifier, a random state, the login name and the brand on the instance, then
 * builds the authorization URL. parseRedirect must later be called on the same instance to check
 * that state and return the code. The instance fields are the only link between the two calls.
 */
package com.meltarix.portal.commands.login.authcodegrant

import android.net.Uri

import com.meltarix.portal.android.lib.oauth2.OAuth2Authenticator

import timber.log.Timber

private const val REDIRECT_QUERY_PARAM_STATE = "state"
private const val REDIRECT_QUERY_PARAM_CODE = "code"
private const val REDIRECT_QUERY_PARAM_ERROR = "error"

class AuthorizationCodeGrantHandler(
    private val oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory,
    private val codeVerifierUtil: CodeVerifierUtil
) {

    private var loginName: String? = null
    private var eueBrand: String? = null
    private var state: String? = null
    /**
     * This is public and lateinit, so reading it before startAuthorizationCodeGrant throws
     * UninitializedPropertyAccessException.
     */
    lateinit var codeVerifier: String

    fun startAuthorizationCodeGrant(
        loginName: String,
        eueBrand: String,
        redirectUri: String = REDIRECT_URI
    ): Uri {

        val oAuth2Authenticator: OAuth2Authenticator = oAuth2AuthenticatorFactory.getOauth2Authenticator(eueBrand)
        codeVerifier = codeVerifierUtil.generateCodeVerifier()
        // The state reuses the verifier generator, so it is a separate 86-character random value
        // that is checked when the redirect comes back.
        state = codeVerifierUtil.generateCodeVerifier()
        this.loginName = loginName
        this.eueBrand = eueBrand

        val codeChallenge: String = codeVerifierUtil.deriveCodeChallenge(codeVerifier)

        return oAuth2Authenticator.createAuthorizationUrl(redirectUri, state, codeChallenge, loginName)
    }

    @Throws(AuthorizationCodeGrantException::class)
    fun parseRedirect(data: Uri, redirectUri: String): AuthorizationCodeContainer {

        Timber.d("Redirect: %s", data)

        // The redirect must carry the state sent with the authorization request
        val redirectState: String? = data.getQueryParameter(REDIRECT_QUERY_PARAM_STATE)
        // A missing state, or one that differs from the stored value, skips to the generic
        // state_error below. This includes the case where no grant was started and state is still
        // null.
        if (redirectState != null && state == redirectState) {
            Timber.i("Redirect was from us")

            val code: String? = data.getQueryParameter(REDIRECT_QUERY_PARAM_CODE)
            if (code != null) {
                return AuthorizationCodeContainer(
                    code,
                    loginName!!,
                    redirectUri,
                    eueBrand!!
                )
            }

            val errorCode: String? = data.getQueryParameter(REDIRECT_QUERY_PARAM_ERROR)
            Timber.e("Error redirect: %s", errorCode)
            // If the state matches but the redirect has neither a code nor an error parameter, it
            // also ends in the default state_error.
            if (errorCode != null) {
                throw AuthorizationCodeGrantException(errorCode)
            }
        }
        throw AuthorizationCodeGrantException()
    }

    companion object {
        const val REDIRECT_URI_SCHEME = "com.gmx.androidmail.redirect"
        const val REDIRECT_URI = "$REDIRECT_URI_SCHEME://authorization_code_grant"
    }
}
