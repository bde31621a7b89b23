package com.meltarix.portal.trackandtrace.ui.orders

import kotlinx.coroutines.flow.FlowCollector

/**
 * Triggers an insets adjust on every emitted value
 *
 */
internal class AdjustInsetsCollector(private val fragment: ShoppingListFragment) :
    FlowCollector<Int> {
    /**
     * The emitted value is unused, and each emission just triggers a new inset adjustment.
     */
    override suspend fun emit(value: Int) {
        fragment.adjustInsets()
    }
}
