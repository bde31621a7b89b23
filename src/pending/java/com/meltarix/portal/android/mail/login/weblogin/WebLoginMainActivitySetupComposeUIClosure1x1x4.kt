/*
 * Implements a composable that shows the authorization options block for the current web login
 * state. It maps the block's three click callbacks onto view model actions for login, sign-up and
 * forgot password.
 */
package com.meltarix.portal.android.mail.login.weblogin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.mail.login.weblogin.models.WebLoginState
import com.meltarix.portal.android.mail.login.weblogin.ui.AuthorizationOptionsBlockScreen

import unnamed.LoginAction

class WebLoginMainActivitySetupComposeUIClosure1x1x4(
    private val uiState: State<WebLoginState>,
    private val activity: WebLoginMainActivity
) : @Composable () -> Unit {

    // Forwards the login, sign-up and forgot-password clicks to the view model.
    @Composable
    override fun invoke() {
        // Reading uiState.value during composition makes this block recompose when
        // authenticationConfig changes. The callbacks are passed by position, so their order must
        // match the screen's parameters.
        AuthorizationOptionsBlockScreen(uiState.value.authenticationConfig,
            { activity.viewModel.onAction(LoginAction.LOGIN) },
            { activity.viewModel.onAction(LoginAction.SIGN_UP) },
            { activity.viewModel.onAction(LoginAction.FORGOT_PASSWORD) },
            Modifier.fillMaxWidth()
        )
    }
}
