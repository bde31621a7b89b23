/*
 * Renders the web-login action block: a full-width login button that is always shown, plus sign-up
 * and reset-password buttons that appear only when the given AuthenticationConfig allows them.
 * Clicks go straight to the caller's lambdas, and the screen holds no state of its own.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.looksui.components.LooksOutlinedButton
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.weblogin.models.AuthenticationConfig

@Composable
fun AuthorizationOptionsBlockScreen(
    authenticationConfig: AuthenticationConfig,
    onLoginClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
    onForgotPasswordClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Children stack from the top in declaration order, so login always comes first. The caller's
    // modifier applies only to this Column, while each button sets its own fillMaxWidth.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LooksButton(
            onClick = onLoginClicked,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.web_login_log_in_button))
        }
        // When registration is not possible, the sign-up button is left out entirely rather than
        // disabled, so the reset button moves up into its place.
        if (authenticationConfig.isRegistrationPossible()) {
            LooksOutlinedButton(
                onClick = onSignUpClicked,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.web_login_sign_up_button))
            }
        }
        // This is checked independently of registration, so if both checks are false, only the
        // login button remains.
        if (authenticationConfig.isResetPasswordPossible()) {
            LooksTextButton(
                onClick = onForgotPasswordClicked,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.web_login_reset_password_button))
            }
        }
    }
}

/**
 * Previews the block with the standard test config and no-op handlers; which optional buttons
 * appear depends on that config's flags.
 */
@MultipleLanguagePreview
@Composable
private fun AuthorizationOptionsBlockPreview() {
    LooksTheme {
        AuthorizationOptionsBlockScreen(
            authenticationConfig = ThirdPartyTestDataProvider.getAuthenticationConfigStandard(),
            onLoginClicked = { },
            onSignUpClicked = { },
            onForgotPasswordClicked = { }
        )
    }
}
