/*
 * Keeps the shopping list UI in step with the view model's item flow by toggling the empty view
 * and submitting each list to the adapter.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShoppingListFragmentSetUpObserversClosure4x1x1(
    private val viewModel: ShoppingListViewModel,
    private val fragment: ShoppingListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.shoppingItemsFlow.collect {
            fragment.setEmptyView(it.isEmpty())
            // Submits a mutable copy; if the adapter is null, nothing is submitted and the
            // callback never runs.
            fragment.shoppingListAdapter?.submitList(it.toMutableList()) {
                // Missing items become null: one item gives (item, null).
                val (first, second) = it.take(2).let { it.getOrNull(0) to it.getOrNull(1) }
                fragment.autoScrollHandler?.eventuallyScrollToTop(first, second)
            }
        }
    }
}
