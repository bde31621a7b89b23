/*
 * Error for a denied authorization grant. Its text comes from a module string. Its button uses the
 * platform Cancel label, and its action is Finish.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

data object AccessDeniedMessage : ErrorMessage {
    override val action: AuthenticationScreenAction.Finish = AuthenticationScreenAction.Finish
    override val actionMessageId = android.R.string.cancel

    override fun getMessage(context: Context) =
        context.getString(R.string.login_error_auth_grant_error_access_denied)
}
