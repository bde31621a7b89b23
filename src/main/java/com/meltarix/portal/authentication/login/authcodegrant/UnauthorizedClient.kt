/*
 * Singleton error matched when the error parameter equals the OAuth 2.0 code unauthorized_client.
 */
package com.meltarix.portal.authentication.login.authcodegrant

data object UnauthorizedClient : RedirectUrlError<String> {
    override val errorCode: String = "unauthorized_client"
}
