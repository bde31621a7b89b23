package com.meltarix.portal.authentication.login.authcodegrant

/**
 * Matches the "server_error" value of the error parameter.
 */
data object ServerError : RedirectUrlError<String> {
    override val errorCode: String = "server_error"
}
