package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow

/**
 * Passes every edit of the password field on, so the rules are checked while the user types.
 */
internal suspend fun shareAccessSettingsScreenEffect(passwordState: TextFieldState, onMessage: (String) -> Unit) {
    snapshotFlow { passwordState.text.toString() }.collect { onMessage(it) }
}
