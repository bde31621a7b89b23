package com.meltarix.portal.authentication.login.authcodegrant

/**
 * Matches the "invalid_request" value of the error parameter.
 */
data object InvalidRequest : RedirectUrlError<String> {
    override val errorCode: String = "invalid_request"
}
