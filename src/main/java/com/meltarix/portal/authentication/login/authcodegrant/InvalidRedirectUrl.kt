/*
 * Singleton error for a redirect URL judged invalid, reported with the app's own GenericErrorCodes
 * value rather than a protocol string.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import com.meltarix.portal.authentication.login.GenericErrorCodes

data object InvalidRedirectUrl : RedirectUrlError<GenericErrorCodes> {
    override val errorCode: GenericErrorCodes = GenericErrorCodes.CODE_GRANT_INVALID_REDIRECT_URL
}
