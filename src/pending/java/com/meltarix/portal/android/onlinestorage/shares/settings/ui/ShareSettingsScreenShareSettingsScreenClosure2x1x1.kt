/*
 * Watches a password text field from the given coroutine scope and calls validatePassword with the
 * field's current text once typing has paused for 200 ms.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

/**
 * The opt-in is required because debounce is marked as a preview API.
 */
@OptIn(FlowPreview::class)
internal class ShareSettingsScreenShareSettingsScreenClosure2x1x1(
    private val passwordFieldState: TextFieldState,
    private val validatePassword: (String) -> Unit,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // debounce keeps only the last value of a burst of edits, so a run of keystrokes leads to
        // one validation. invoke returns right after launchIn, and collection goes on until the
        // scope is cancelled.
        snapshotFlow { passwordFieldState.text }
            .debounce(200.milliseconds)
            .distinctUntilChanged()
            .onEach { validatePassword(passwordFieldState.text.toString()) }
            .launchIn(scope)
    }
}
