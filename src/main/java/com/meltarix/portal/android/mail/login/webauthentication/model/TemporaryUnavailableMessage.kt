/*
 * A fixed ErrorMessage singleton. getMessage resolves its text from resources through the given
 * context, and the retry label is paired with the action that restarts the whole authentication
 * process.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

/**
 * The authorization server is temporarily unavailable: the process starts again.
 */
internal data object TemporaryUnavailableMessage : ErrorMessage {
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.RestartAuthenticationProcess
    override val actionMessageId = R.string.retry_action
    override fun getMessage(context: Context): String =
        context.getString(R.string.login_error_auth_grant_error_temporarily_unavailable)
}
