/*
 * Message for an invalid-scope grant error: like the invalid-request case, it finishes the screen
 * under the platform cancel label, with its own resource text.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.authentication.R

internal data object InvalidScopeMessage : ErrorMessage {

    override val action = AuthenticationScreenAction.Finish

    override val actionMessageId = android.R.string.cancel

    override fun getMessage(context: Context): String {
        return context.getString(R.string.login_error_auth_grant_error_invalid_scope)
    }
}
