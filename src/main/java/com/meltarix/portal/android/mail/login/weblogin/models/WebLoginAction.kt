/*
 * Lists the navigation events the web login can raise: go to sign-up, go to forgot password with a
 * URL, or go to login with a LoginType.
 */
package com.meltarix.portal.android.mail.login.weblogin.models

import com.meltarix.portal.android.mail.login.LoginType

sealed interface WebLoginAction {
    object NavigateToSignUpScreen : WebLoginAction

    data class NavigateToForgotPasswordScreen(val registrationUrl: String) : WebLoginAction

    data class NavigateToLoginScreen(val loginType: LoginType) : WebLoginAction
}
