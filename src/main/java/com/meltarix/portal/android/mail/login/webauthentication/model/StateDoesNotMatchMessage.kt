package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

/**
 * The state of the code grant redirect is not the one sent: the process starts again.
 */
internal data object StateDoesNotMatchMessage : ErrorMessage {
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.RestartAuthenticationProcess
    override val actionMessageId = R.string.retry_action
    override fun getMessage(context: Context): String =
        context.getString(R.string.login_error_auth_grant_error_state_error)
}
