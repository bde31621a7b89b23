/*
 * Watches the moment input field inside a given coroutine scope and passes settled text to a
 * handler built around the activity's view model.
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

internal class CreateMomentActivityOnCreateClosure1x3x1(
    private val activity: CreateMomentActivity,
    private val inputFieldState: TextFieldState,
) : suspend (CoroutineScope) -> Unit {
    // Forwards debounced text changes of the input field to the view model.
    override suspend fun invoke(scope: CoroutineScope) {
        // Text must stay unchanged for 200 ms before it passes, and text equal to the last passed
        // value is dropped, so typing then undoing within the window sends nothing; launchIn
        // returns at once, leaving collection running in the scope.
        snapshotFlow { inputFieldState.text }
            .debounce(200.milliseconds)
            .distinctUntilChanged()
            .onEach(CreateMomentActivityOnCreateClosure1x3x1x2(activity.viewModel))
            .launchIn(scope)
    }
}
