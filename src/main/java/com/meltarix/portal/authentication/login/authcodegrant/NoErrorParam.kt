/*
 * Singleton error that fromRequestParam returns when the error parameter is null or empty,
 * carrying an app-defined code.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import com.meltarix.portal.authentication.login.GenericErrorCodes

data object NoErrorParam : RedirectUrlError<GenericErrorCodes> {
    override val errorCode: GenericErrorCodes = GenericErrorCodes.CODE_GRANT_NO_ERROR_PARAM
}
