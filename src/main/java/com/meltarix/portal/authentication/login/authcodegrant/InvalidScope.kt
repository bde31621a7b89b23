/*
 * Singleton error matched when the redirect's error parameter equals the OAuth 2.0 code
 * invalid_scope.
 */
package com.meltarix.portal.authentication.login.authcodegrant

data object InvalidScope : RedirectUrlError<String> {
    override val errorCode: String = "invalid_scope"
}
