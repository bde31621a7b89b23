/*
 * Singleton error matched when the error parameter equals the OAuth 2.0 code
 * temporarily_unavailable.
 */
package com.meltarix.portal.authentication.login.authcodegrant

data object TemporaryUnavailable : RedirectUrlError<String> {
    override val errorCode: String = "temporarily_unavailable"
}
