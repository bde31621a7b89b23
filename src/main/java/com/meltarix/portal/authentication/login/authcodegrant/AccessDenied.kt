package com.meltarix.portal.authentication.login.authcodegrant

/**
 * Matches the "access_denied" value of the error parameter.
 */
data object AccessDenied : RedirectUrlError<String> {
    override val errorCode: String = "access_denied"
}
