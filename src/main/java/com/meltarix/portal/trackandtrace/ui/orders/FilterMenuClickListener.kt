package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ui.OrderListFilterMenu
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.OrderFilter

/**
 * Click handler for the order list filter menu
 *
 * Updates the view model filters and passes the new state to the parent fragment
 *
 */
internal class FilterMenuClickListener(private val fragment: ShoppingListFragment) :
    OrderListFilterMenu.ClickListener {
    override fun onUnreadToggled(isActive: Boolean) {
        // The view model filter is changed first, so the parent receives the updated filter set.
        // The safe cast means a parent that is not a ShoppingListFilterStateHolder, or no parent,
        // just skips syncing.
        fragment.viewModel.changeFilter(OrderFilter.UNREAD, isActive)
        (fragment.parentFragment as? ShoppingListFilterStateHolder)?.setFilterState(
            fragment.viewModel.orderFilters
        )
    }

    /**
     * Same order as the unread toggle: update the view model, then push the full filter set to the
     * parent.
     */
    override fun onAttachmentsToggled(isActive: Boolean) {
        fragment.viewModel.changeFilter(OrderFilter.ATTACHMENTS, isActive)
        (fragment.parentFragment as? ShoppingListFilterStateHolder)?.setFilterState(
            fragment.viewModel.orderFilters
        )
    }

    /**
     * Dismissing only marks the menu closed and leaves the active filters unchanged.
     */
    override fun onDismiss() {
        fragment.viewModel.setFilterMenuStatus(false)
    }
}
