package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Launches a collector in this scope that lives until the scope is cancelled. Calling this again
 * on the same scope adds a second collector, so validation would run twice per change.
 */
internal fun CoroutineScope.observePasswordChanges(
    passwordFieldState: TextFieldState,
    validatePassword: (String) -> Unit,
) {
    // The flow emits only after the text has been unchanged for 200 ms, so a burst of keystrokes
    // triggers one validation. distinctUntilChanged then drops a value equal to the last one
    // validated. validatePassword reads the text again when it runs instead of using the emitted
    // value.
    snapshotFlow {
        // reads [TextFieldState.text] so this flow emits every time it changes
        passwordFieldState.text
    }.debounce(200.toDuration(DurationUnit.MILLISECONDS))
        .distinctUntilChanged()
        .onEach {
            // once user stops typing, we validate the password
            validatePassword(passwordFieldState.text.toString())
        }.launchIn(this)
}
