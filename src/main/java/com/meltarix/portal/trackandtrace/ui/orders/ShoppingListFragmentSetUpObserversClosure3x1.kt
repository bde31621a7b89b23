/*
 * Acts as a flow collector that passes each inbox dropdown state to the fragment, so the top app
 * bar shows the latest state.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import kotlinx.coroutines.flow.FlowCollector

internal class ShoppingListFragmentSetUpObserversClosure3x1(private val fragment: ShoppingListFragment) :
    FlowCollector<OneInboxDropdownState> {
    override suspend fun emit(value: OneInboxDropdownState) {
        fragment.updateTopAppBarOneInboxState(value)
    }
}
