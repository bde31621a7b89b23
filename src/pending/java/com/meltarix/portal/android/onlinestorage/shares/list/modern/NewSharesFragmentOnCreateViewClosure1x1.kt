/*
 * Renders the shares screen and routes its callbacks to the fragment's view model and to its top
 * app bar state.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.meltarix.portal.android.onlinestorage.shares.list.modern.model.NewShares

internal class NewSharesFragmentOnCreateViewClosure1x1(
    private val state: State<NewShares.State>,
    private val fragment: NewSharesFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading state.value here makes this recompose whenever the state changes, and the
        // selection callback replaces only hasSelection in the bar state.
        SharesMainScreen(
            state = state.value,
            onAction = { fragment.viewModel.onAction(it) },
            onSelectionCountKnown = { hasSelection ->
                fragment._topAppBarState.value = fragment._topAppBarState.value.copy(hasSelection = hasSelection)
            },
        )
    }
}
