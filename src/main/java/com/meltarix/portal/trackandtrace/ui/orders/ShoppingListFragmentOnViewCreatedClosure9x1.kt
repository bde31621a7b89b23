/*
 * Forwards each inbox dialog action from the app bar to the fragment's view model, in emission
 * order, while the calling coroutine runs.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import kotlinx.coroutines.CoroutineScope

internal class ShoppingListFragmentOnViewCreatedClosure9x1(private val fragment: ShoppingListFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.appBarInteractionCarrier.onOneInboxDialogInteractionFlow.collect {
            fragment.viewModel.onOneInboxDialogAction(it)
        }
    }
}
