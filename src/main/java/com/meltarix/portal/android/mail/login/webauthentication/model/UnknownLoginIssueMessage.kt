/*
 * Turns a failed automatic account setup into a message whose retry button restarts the login.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException

internal data class UnknownLoginIssueMessage(val originalException: AutomaticAccountSetupException) : ErrorMessage {
    override fun getMessage(context: Context): String {
        // The exception's reason fills the format argument of the generic grant error text.
        return context.getString(R.string.login_error_auth_grant_error_generic_message, originalException.reason)
    }

    override val action: AuthenticationScreenAction = AuthenticationScreenAction.RetryLogin
    override val actionMessageId = R.string.retry_action
}
