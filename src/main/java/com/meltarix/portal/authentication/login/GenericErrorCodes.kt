/*
 * Fixed negative integer codes for generic login failures, such as code-grant errors or unexpected
 * exceptions.
 */
package com.meltarix.portal.authentication.login

enum class GenericErrorCodes(val code: Int) {
    RELOGIN_ACCOUNT_NOT_FOUND(-1),
    CODE_GRANT_NO_ERROR_PARAM(-2),
    CODE_GRANT_UNKNOWN_ERROR_PARAM(-3),
    CODE_GRANT_INVALID_REDIRECT_URL(-4),
    UNEXPECTED_EXCEPTION(-100)
}
