package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.login.R

/**
 * The system WebView is too old for the login pages: its store page is offered.
 */
internal data object OutdatedWebviewMessage : ErrorMessage {
    override val action: AuthenticationScreenAction = AuthenticationScreenAction.NavigateToWebviewPlaystore
    override val actionMessageId = R.string.login_error_outdated_webview_action
    override fun getMessage(context: Context): String = context.getString(R.string.login_error_outdated_webview)
}
