/*
 * Supplies the content of one lazy-list item, which renders the password section. It passes on the
 * password state, the shared text field state and the action callback.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable

internal class ShareSettingsScreenShareSettingsScreenClosure2x2x1x2(
    private val settingsState: ShareSettingsScreen.SettingsState,
    private val onAction: (ShareSettingsScreen.UiAction) -> Unit,
    private val passwordFieldState: TextFieldState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Showing and hiding the password dialog become the ShowPasswordInputDialog and
        // DismissPasswordInputDialog actions. Both go through the same onAction that the section
        // also receives directly.
        PasswordSection(
            passwordState = settingsState.passwordState,
            onAction = onAction,
            passwordFieldState = passwordFieldState,
            showPasswordDialog = { onAction(ShareSettingsScreen.UiAction.ShowPasswordInputDialog) },
            hidePasswordDialog = { onAction(ShareSettingsScreen.UiAction.DismissPasswordInputDialog) }
        )
    }
}
