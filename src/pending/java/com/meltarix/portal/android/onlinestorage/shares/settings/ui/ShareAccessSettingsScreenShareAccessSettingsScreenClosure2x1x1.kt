package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

/**
 * Observes password input and debounces changes before validation.
 *
 * @param passwordFieldState The TextFieldState to observe the input from.
 * @param validatePassword Called with the current password text after each debounced change.
 */
internal class ShareAccessSettingsScreenShareAccessSettingsScreenClosure2x1x1(
    private val passwordFieldState: TextFieldState,
    private val validatePassword: (String) -> Unit
) : suspend CoroutineScope.() -> Unit {
    /**
     * launchIn returns at once. Collection runs until the given scope is cancelled, so the
     * caller's scope decides how long validation stays active.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // snapshotFlow emits again whenever the field's text snapshot changes.
        snapshotFlow {
            passwordFieldState.text
        }.debounce(200.milliseconds)
            .distinctUntilChanged()
            .onEach {
                // Reads the field's text at this moment rather than the emitted value. Validation
                // therefore always gets a plain String.
                validatePassword(passwordFieldState.text.toString())
            }
            .launchIn(p1)
    }
}
