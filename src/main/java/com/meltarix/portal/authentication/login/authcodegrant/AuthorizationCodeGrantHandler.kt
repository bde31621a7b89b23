package com.meltarix.portal.authentication.login.authcodegrant

import android.net.Uri

import com.meltarix.portal.authentication.login.LoginName

interface AuthorizationCodeGrantHandler {

    /**
     * Returns the authorization URL to open; it also resets the stored verifier and state.
     */
    fun startAuthorizationCodeGrant(loginName: LoginName, eueBrand: String): String

    fun startRegistration(eueBrand: String): String

    fun setLoginName(loginName: LoginName)

    val codeVerifier: String

    /**
     * Call only after a start method, since it needs the stored state, login name and brand.
     */
    @Throws(AuthorizationCodeGrantException::class)
    fun parseRedirect(url: String): AuthorizationCodeContainer?

    /**
     * Check if the handler has registered a scheme that is present in the Uri.
     *
     * @return true if the uri could be handled by this handler instance.
     */
    fun canHandle(data: Uri): Boolean
}
