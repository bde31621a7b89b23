/*
 * Holds mutable scroll bookkeeping: two nullable ids, two flags and a summed distance.
 */
package com.meltarix.portal.trackandtrace.ui.orders

/**
 * All properties default, so an empty constructor gives nulls, false and zero.
 */
data class ShoppingListAutoScrollHandlerState(
    var firstIdFromLastSubmission: String? = null,
    var secondIdFromLastSubmission: String? = null,
    var userScrolledDownABit: Boolean = false,
    var fragmentDestroyedSincePullToRefresh: Boolean = false,
    var summedScrollDistance: Int = 0
)
