/*
 * Navigation events for the login screens; OpenActivity variants build their own Intent from a
 * context, while the others carry at most a URL.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

import android.content.Context
import android.content.Intent

sealed interface WebLoginAction {
    sealed interface OpenActivity: WebLoginAction {
        fun getIntent(context: Context): Intent
    }
    data object NavigateToAppInfoScreen: WebLoginAction
    data class NavigateToForgotPasswordScreen(
        val url: String
    ): WebLoginAction
}
