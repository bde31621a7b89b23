/*
 * Suspend collectors for the shopping list screen: one routes each list emission through
 * ShoppingItemsCollector, the other turns each inbox navigation event into a back press.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectShoppingItems(
    viewModel: ShoppingListViewModel,
    fragment: ShoppingListFragment
) {
    viewModel.shoppingItemsFlow.collect(
        ShoppingItemsCollector(fragment)
    )
}

internal suspend fun collectNavigateToInbox(
    viewModel: ShoppingListViewModel,
    fragment: ShoppingListFragment
) {
    // Going through onBackPressedDispatcher lets registered back callbacks handle the press before
    // default navigation.
    viewModel.navigateToInbox.collectLatest {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
