/*
 * Draws the login screen's block of authorization buttons in a centered column and reports each
 * tap as a MainScreenAction through the caller's onAction callback. The login button always shows.
 * The sign-up button depends on the config allowing registration, and the legal-info link depends
 * on the setup state. A private preview renders the block for each state from
 * AccountListStatePreviewParameter inside the theme.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.NovaTonalButton
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.mainscreen.models.AccountsSetupState
import com.meltarix.portal.android.mail.login.mainscreen.models.AuthenticationConfig
import com.meltarix.portal.android.mail.login.mainscreen.models.MainScreenAction
import com.meltarix.portal.authentication.login.AppBrand
import java.util.Locale

/**
 * onAction defaults to a no-op, so a caller that passes nothing, like the preview, gets buttons
 * that do nothing when tapped.
 */
@Composable
fun AuthorizationOptionsBlockScreen(
    config: AuthenticationConfig,
    state: AccountsSetupState,
    modifier: Modifier = Modifier,
    onAction: (MainScreenAction) -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NovaButton(
            onClick = { onAction(MainScreenAction.LOGIN) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(id = R.string.action_login))
        }
        // The registration check belongs to the config; when it returns false the tonal sign-up
        // button is left out and the column closes up.
        if (config.isRegistrationPossible()) {
            NovaTonalButton(
                onClick = { onAction(MainScreenAction.REGISTER) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(id = R.string.action_sign_up_for_free))
            }
        }
        // The legal info link is only offered while setting up the first account
        if (state is AccountsSetupState.SetupFirstAccount) {
            NovaTextButton(
                onClick = { onAction(MainScreenAction.LEGAL_INFO) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(id = R.string.action_open_legal_info_page))
            }
        }
        // A trailing gap of the theme's large spacing keeps room below whichever button ends up
        // last.
        Gap(Modifier.height(NovaTheme.spacing.l))
    }
}

@LightDarkPreview
@MultipleLanguagePreview
@Composable
private fun AuthorizationOptionsBlockPreview(
    @PreviewParameter(AccountListStatePreviewParameter::class) state: AccountsSetupState,
) {
    // The theme wrapper lets the spacing and surface color resolve, and the Box paints that
    // surface behind the block.
    NovaTheme {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.background(NovaTheme.colorScheme.surface),
        ) {
            AuthorizationOptionsBlockScreen(
                config = AuthenticationConfig(Locale.ENGLISH, AppBrand.GMX),
                state = state,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
