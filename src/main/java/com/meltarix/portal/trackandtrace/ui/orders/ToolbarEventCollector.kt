/*
 * Filters toolbar events down to user menu selections and forwards the selected item to the view
 * model as a one-inbox change.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel

import kotlinx.coroutines.flow.FlowCollector

class ToolbarEventCollector(private val fragment: ShoppingListFragment) : FlowCollector<LooksDropDownAppBarViewModel.ToolbarEvent> {
    override suspend fun emit(value: LooksDropDownAppBarViewModel.ToolbarEvent) {
        // Events of any other type are dropped without effect.
        if (value is LooksDropDownAppBarViewModel.ToolbarEvent.MenuItemSelectedByUserEvent) {
            fragment.viewModel.onOneInboxChanged(value.item)
        }
    }
}
