package com.meltarix.portal.android.mail.login.webauthentication.model

import com.meltarix.portal.authentication.login.GenericErrorCodes

/**
 * The account to log in again is no longer on the device: the flow ends.
 */
internal data object ReloginAccountNotFoundMessage : GeneralErrorMessage {
    override val errorCode = GenericErrorCodes.RELOGIN_ACCOUNT_NOT_FOUND
    override val actionMessageId = android.R.string.cancel
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.Finish
}
