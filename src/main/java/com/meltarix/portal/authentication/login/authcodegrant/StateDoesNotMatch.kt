/*
 * Error for a state mismatch, with code state_error; it is not among the fromRequestParam
 * branches.
 */
package com.meltarix.portal.authentication.login.authcodegrant

data object StateDoesNotMatch : RedirectUrlError<String> {
    override val errorCode: String = "state_error"
}
