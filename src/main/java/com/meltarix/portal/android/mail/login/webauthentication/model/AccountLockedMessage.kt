/*
 * Error for a locked account. Its text and button label come from this module's strings. Its
 * action opens the mobile abuse page rather than finishing the screen.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

data object AccountLockedMessage : ErrorMessage {
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.OnShowMobileAbusePageClicked
    override val actionMessageId = R.string.account_setup_account_locked_action

    override fun getMessage(context: Context) =
        context.getString(R.string.account_setup_account_locked_error_message)
}
