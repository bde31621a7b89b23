/*
 * Shortcuts that run an AuthorizationCodeGrantException through ErrorMessage.from to get its text,
 * or to decide whether the login may be tried again.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantException

internal fun AuthorizationCodeGrantException.getErrorMessage(context: Context): String {
    return ErrorMessage.from(this).getMessage(context)
}

/**
 * Builds the mapping again on each call; a Finish action, as with InvalidRequestMessage, gives
 * false.
 */
internal fun AuthorizationCodeGrantException.isRetryPossible(): Boolean {
    val action = ErrorMessage.from(this).action
    return action is AuthenticationScreenAction.RetryLogin ||
        action is AuthenticationScreenAction.RestartAuthenticationProcess
}
