/*
 * Reports an unsupported login redirect URL, with a retry button that restarts the whole
 * authentication process.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.authentication.login.authcodegrant.InvalidRedirectUrl

internal data object UnsupportedLoginUrlMessage : ErrorMessage {
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.RestartAuthenticationProcess
    override val actionMessageId = R.string.retry_action
    /**
     * Fully qualified because the imported R is the login module's; the format argument is the
     * invalid-redirect error code as text.
     */
    override fun getMessage(context: Context) =
        context.getString(
            com.meltarix.portal.android.mail.authentication.R.string.login_error_auth_grant_error_generic_message,
            InvalidRedirectUrl.errorCode.code.toString()
        )
}
