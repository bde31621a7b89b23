/*
 * Describes the error shown when the login website fails to load. Its text comes from the
 * authentication module's strings, and its retry action restarts authentication.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

internal data object WebsiteLoadingError : ErrorMessage {
    override fun getMessage(context: Context): String = context.getString(
        com.meltarix.portal.android.mail.authentication
            .R.string.login_error_auth_grant_error_website_loading_failed
    )
    override val actionMessageId = R.string.retry_action
    override val action = AuthenticationScreenAction.RestartAuthenticationProcess
}
