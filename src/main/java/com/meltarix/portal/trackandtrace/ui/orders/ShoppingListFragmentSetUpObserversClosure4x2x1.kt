/*
 * Turns each navigate-to-inbox signal into a back press on the host activity; collectLatest
 * cancels unfinished handling when a newer signal arrives.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ShoppingListFragmentSetUpObserversClosure4x2x1(
    private val viewModel: ShoppingListViewModel,
    private val fragment: ShoppingListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigateToInbox.collectLatest {
            // requireActivity throws if the fragment is detached.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
