/*
 * Receives swipe events from ShippableSwipeHandler: start, a completed swipe of a row, and abort
 * or finish.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.recyclerview.widget.RecyclerView

interface ShippableSwipeHandlerCallback {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder)
    fun onSwipeStarted()
    fun onSwipeAbortedOrFinished()
}
