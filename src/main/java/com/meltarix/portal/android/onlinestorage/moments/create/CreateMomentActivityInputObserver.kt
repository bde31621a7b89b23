/*
 * Forwards typed text to the view model, running in the given scope until that scope is cancelled.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

private fun CreateMomentActivity.observeInput(scope: CoroutineScope, inputFieldState: TextFieldState) {
    // Text passes only after staying unchanged for 200 ms, and a value equal to the last one
    // forwarded is dropped.
    snapshotFlow { inputFieldState.text }
        .debounce(200.milliseconds)
        .distinctUntilChanged()
        .onEach {
            viewModel.processInput(it)
        }
        .launchIn(scope)
}
