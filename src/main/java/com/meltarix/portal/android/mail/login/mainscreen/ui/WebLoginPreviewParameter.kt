/*
 * Feeds Compose previews two main screen states, one for adding a further account and one for the
 * first account, both built with the same authenticationConfig.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.mail.login.mainscreen.models.AccountsSetupState
import com.meltarix.portal.android.mail.login.mainscreen.models.MainScreenState

/**
 * Preview parameter provider for the main screen states.
 */
class WebLoginPreviewParameter : PreviewParameterProvider<MainScreenState> {
    /**
     * The getter builds a new sequence on every read rather than holding one.
     */
    override val values: Sequence<MainScreenState>
        get() = sequenceOf(
            MainScreenState(AccountsSetupState.SetupMoreAccount, authenticationConfig),
            MainScreenState(AccountsSetupState.SetupFirstAccount, authenticationConfig)
        )
}
