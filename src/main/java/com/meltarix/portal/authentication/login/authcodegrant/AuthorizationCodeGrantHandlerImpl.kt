/*
 * Drives the browser side of a PKCE authorization code grant. A start method picks an
 * authenticator for the brand, creates a fresh code verifier and state, and returns the
 * authorization URL to open. parseRedirect later checks the returned URL against the stored
 * redirect URI and state, then packs the code with the stored login name and brand. These fields
 * are shared between the calls, so a start call must come first on the same instance, and each new
 * start replaces the previous values.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import android.net.Uri

import com.meltarix.portal.android.lib.oauth2.OAuth2Authenticator
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.authentication.login.LoginName

import timber.log.Timber

class AuthorizationCodeGrantHandlerImpl(
        private val oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory,
        private val codeVerifierUtil: CodeVerifierUtil,
        private val redirectUrl: RedirectUri
) : AuthorizationCodeGrantHandler {

    /**
     * Set by each start call; reading it before one throws UninitializedPropertyAccessException.
     */
    override lateinit var codeVerifier: String
    private var loginName: LoginName? = null
    private var accountBrand: AccountBrand? = null
    /**
     * Random value sent with the authorization URL; parseRedirect accepts only a redirect that
     * carries the same value.
     */
    private var state: String? = null

    override fun setLoginName(loginName: LoginName) {
        this.loginName = loginName
    }

    /**
     * The authenticator is looked up before any field changes, so if that lookup throws, the
     * previous flow's values stay intact.
     */
    override fun startAuthorizationCodeGrant(loginName: LoginName, eueBrand: String): String {
        val oAuth2Authenticator = oAuth2AuthenticatorFactory.getOauth2Authenticator(eueBrand)

        setLoginName(loginName)
        generateVerificationValues()
        accountBrand = AccountBrand.getFromString(eueBrand)

        // Only the SHA-256 challenge goes into the URL; the verifier itself stays in codeVerifier.
        val codeChallenge = codeVerifierUtil.deriveCodeChallenge(codeVerifier)
        return oAuth2Authenticator.createAuthorizationUrl(redirectUrl.value, state, codeChallenge, loginName.value).toString()
    }

    /**
     * Sets no login name, so setLoginName must be called before parseRedirect or parsing fails
     * with Login name was not set.
     */
    override fun startRegistration(eueBrand: String): String {
        val oAuth2Authenticator = oAuth2AuthenticatorFactory.getOauth2Authenticator(eueBrand)
        generateVerificationValues()
        accountBrand = AccountBrand.getFromString(eueBrand)
        val codeChallenge = codeVerifierUtil.deriveCodeChallenge(codeVerifier)
        return buildRegistrationUri(codeChallenge, oAuth2Authenticator)
    }

    private fun generateVerificationValues() {
        codeVerifier = codeVerifierUtil.generateCodeVerifier()
        // Comes from the same random generator as the verifier but is a separate value.
        state = codeVerifierUtil.generateCodeVerifier()
    }

    /**
     * The same authorization URL as the login path, without a login name and with register=true
     * appended.
     */
    private fun buildRegistrationUri(codeChallenge: String, oAuth2Authenticator: OAuth2Authenticator): String {
        return oAuth2Authenticator.createAuthorizationUrl(redirectUrl.value, state, codeChallenge)
                .buildUpon()
                .appendQueryParameter("register", "true")
                .build().toString()
    }


    @Throws(AuthorizationCodeGrantException::class, IllegalStateException::class)
    override fun parseRedirect(url: String): AuthorizationCodeContainer? {
        requireMatchingSchema(url)
        // Only the part before the query is logged, so the code and state never reach the log.
        Timber.d("Redirect: %s", url.substringBefore('?'))

        val uri = Uri.parse(url)

        // A missing state fails the same way as a wrong one.
        requireStateMatches(uri.getQueryParameter("state"))
        Timber.i("Redirect was from us")

        // With no code present, the error parameter, possibly null, becomes a RedirectUrlError and
        // is thrown.
        val code = uri.getQueryParameter("code") ?: failWith(uri.getQueryParameter("error"))

        val loginName = this.loginName ?: error("Login name was not set")
        val redirectUrl = redirectUrl.value
        val brand = this.accountBrand ?: error("Account brand was not set")

        return AuthorizationCodeContainer(
                code, loginName, redirectUrl, brand
        )
    }

    @Throws(AuthorizationCodeGrantException::class)
    private fun requireStateMatches(stateParam: String?) {
        if (stateParam == null || stateParam != state) {
            throw AuthorizationCodeGrantException(StateDoesNotMatch)
        }
    }

    @Throws(AuthorizationCodeGrantException::class)
    private fun failWith(error: String?): Nothing {
        Timber.e("Error redirect: %s", error)
        throw AuthorizationCodeGrantException(RedirectUrlError.fromRequestParam(error))
    }

    /**
     * Compares only the scheme, a looser test than the full match that parseRedirect requires.
     */
    override fun canHandle(data: Uri): Boolean {
        return this.redirectUrl.scheme == data.scheme
    }

    @Throws(AuthorizationCodeGrantException::class)
    private fun requireMatchingSchema(dataUrl: String) {
        if (!redirectUrl.matches(dataUrl)) {
            Timber.e("Uri scheme does not match")
            throw AuthorizationCodeGrantException(InvalidRedirectUrl)
        }
    }

}
