/*
 * Watches toolbar events and, only when the user picks a menu item, tells the fragment's view
 * model which inbox item was chosen; all other events are ignored.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShoppingListFragmentSetUpObserversClosure1x1(private val fragment: ShoppingListFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.toolbarViewModel.toolbarEvents.collect {
            if (it is LooksDropDownAppBarViewModel.ToolbarEvent.MenuItemSelectedByUserEvent) {
                fragment.viewModel.onOneInboxChanged(it.item)
            }
        }
    }
}
