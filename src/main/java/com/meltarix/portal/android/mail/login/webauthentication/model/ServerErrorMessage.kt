package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

/**
 * The authorization server answered the code grant with server_error: the process starts again.
 */
internal data object ServerErrorMessage : ErrorMessage {
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.RestartAuthenticationProcess
    override val actionMessageId = R.string.retry_action
    override fun getMessage(context: Context): String =
        context.getString(R.string.login_error_auth_grant_error_server_error)
}
