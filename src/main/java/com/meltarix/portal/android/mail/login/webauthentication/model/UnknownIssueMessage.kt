/*
 * Wraps a generic error code; cancel and finish are only defaults, so callers may supply another
 * button label and action.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import com.meltarix.portal.authentication.login.GenericErrorCodes

internal data class UnknownIssueMessage(
    override val errorCode: GenericErrorCodes,
    override val actionMessageId: Int = android.R.string.cancel,
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.Finish,
) : GeneralErrorMessage
