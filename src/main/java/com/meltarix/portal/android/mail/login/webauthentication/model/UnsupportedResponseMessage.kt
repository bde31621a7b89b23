/*
 * Singleton message for an unsupported response type grant error, whose cancel button finishes the
 * authentication screen.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.authentication.R

internal data object UnsupportedResponseMessage : ErrorMessage {
    override val actionMessageId = android.R.string.cancel
    override val action = AuthenticationScreenAction.Finish
    /**
     * Looked up on each call from the authentication module's resources.
     */
    override fun getMessage(context: Context): String {
        return context.getString(R.string.login_error_auth_grant_error_unsupported_response_type)
    }
}
