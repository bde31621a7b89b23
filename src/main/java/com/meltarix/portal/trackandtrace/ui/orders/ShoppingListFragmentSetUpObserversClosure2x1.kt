/*
 * Acts as a flow collector that hands each top app bar event to the fragment's handler, suspending
 * the flow until that call returns.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ShoppingListFragmentSetUpObserversClosure2x1(private val fragment: ShoppingListFragment) :
    FlowCollector<TopAppBarEvent> {
    override suspend fun emit(value: TopAppBarEvent) {
        fragment.onTopAppBarEvent(value)
    }
}
