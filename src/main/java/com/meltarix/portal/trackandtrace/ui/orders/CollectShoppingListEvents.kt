/*
 * Collects the view model's event stream and turns each event into a fragment action; the call
 * suspends until that stream ends or is cancelled.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel

/**
 * Handles the [ShoppingListViewModel.ShoppingListEvents] emitted by the view model
 *
 */
internal suspend fun ShoppingListFragment.collectShoppingListEvents(): Unit = viewModel.event.collect {
    // Events are handled one at a time, in the order they arrive.
    when (it) {
        is ShoppingListViewModel.ShoppingListEvents.NavigateToProvisionScreen -> navigateToProvisionScreen()
    }
}
