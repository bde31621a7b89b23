/*
 * Supplies sample WebLoginState values to Compose previews, so an annotated preview renders once
 * per value.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.meltarix.portal.android.mail.login.weblogin.models.AccountsSetupState
import com.meltarix.portal.android.mail.login.weblogin.models.WebLoginState

internal class WebLoginPreviewParameter : PreviewParameterProvider<WebLoginState> {
    /**
     * The getter builds a new sequence on each read. Its order sets the preview order:
     * SetupMoreAccount, then SetupFirstAccount, both sharing one authenticationConfig.
     */
    override val values: Sequence<WebLoginState>
        get() = sequenceOf(
            WebLoginState(
                accountsSetupState = AccountsSetupState.SetupMoreAccount,
                authenticationConfig = authenticationConfig
            ),
            WebLoginState(
                accountsSetupState = AccountsSetupState.SetupFirstAccount,
                authenticationConfig = authenticationConfig
            )
        )
}
