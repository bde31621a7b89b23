/*
 * Single-method interface, so a lambda can receive the chosen set of order filters.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.OrderFilter

fun interface ShoppingListFilterStateHolder {
    fun setFilterState(filters: Set<OrderFilter>)
}
