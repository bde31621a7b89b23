/*
 * Receives swipe notifications from MyOrdersSwipeHandler: the swiped row, the swipe start and the
 * swipe end.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.recyclerview.widget.RecyclerView

interface MyOrdersSwipeCallback {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder)
    fun onSwipeStarted()
    fun onSwipeAbortedOrFinished()
}
