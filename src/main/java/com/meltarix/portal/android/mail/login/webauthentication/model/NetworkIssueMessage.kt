package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

/**
 * The login failed for lack of a network connection: the login can be retried.
 */
internal data object NetworkIssueMessage : ErrorMessage {
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.RetryLogin
    override val actionMessageId = R.string.retry_action
    override fun getMessage(context: Context): String = context.getString(R.string.network_connection_error)
}
