/*
 * Fallback for any non-empty error parameter that matches no known code; it keeps the raw value
 * and reports an app-defined code.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import com.meltarix.portal.authentication.login.GenericErrorCodes

data class UnknownErrorParam(val unknownErrorValue: String) : RedirectUrlError<GenericErrorCodes> {
    override val errorCode: GenericErrorCodes = GenericErrorCodes.CODE_GRANT_UNKNOWN_ERROR_PARAM
}
