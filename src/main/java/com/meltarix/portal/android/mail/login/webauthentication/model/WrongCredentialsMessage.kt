/*
 * Describes the failed-login error, whose single action, labelled with the platform cancel string,
 * finishes the screen.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

internal data object WrongCredentialsMessage : ErrorMessage {
    override fun getMessage(context: Context): String = context.getString(R.string.alert_text_login_failed)
    override val actionMessageId = android.R.string.cancel
    override val action = AuthenticationScreenAction.Finish
}
