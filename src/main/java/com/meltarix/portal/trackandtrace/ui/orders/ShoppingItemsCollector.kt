/*
 * Feeds each emitted shippable list to the fragment's empty view and adapter, then lets the scroll
 * handler react once the adapter has applied the new list.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.android.mail.trackandtrace.Shippable
import kotlinx.coroutines.flow.FlowCollector

class ShoppingItemsCollector(private val fragment: ShoppingListFragment) : FlowCollector<List<Shippable>> {
    override suspend fun emit(value: List<Shippable>) {
        fragment.setEmptyView(value.isEmpty())
        // toMutableList hands the adapter a copy, because the adapter's submitList inserts section
        // headers into the list it receives; value itself stays unchanged.
        fragment.shoppingListAdapter?.submitList(value.toMutableList()) {
            // getOrNull gives null for either slot when the list has fewer than two items.
            val (first, second) = value.take(2).let { it.getOrNull(0) to it.getOrNull(1) }
            fragment.autoScrollHandler?.eventuallyScrollToTop(first, second)
        }
    }
}
