/*
 * Singleton error matched when the error parameter equals the OAuth 2.0 code
 * unsupported_response_type.
 */
package com.meltarix.portal.authentication.login.authcodegrant

data object UnsupportedResponseType : RedirectUrlError<String> {
    override val errorCode: String = "unsupported_response_type"
}
