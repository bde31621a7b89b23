/*
 * Feeds Compose previews both account-setup states, first account then more accounts, so any
 * preview using this provider renders once for each state.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.mail.login.mainscreen.models.AccountsSetupState

internal class AccountListStatePreviewParameter : PreviewParameterProvider<AccountsSetupState> {
    override val values: Sequence<AccountsSetupState>
        get() = sequenceOf(
            AccountsSetupState.SetupFirstAccount,
            AccountsSetupState.SetupMoreAccount,
        )
}
