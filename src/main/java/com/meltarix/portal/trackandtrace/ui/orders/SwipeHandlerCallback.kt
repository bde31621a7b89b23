package com.meltarix.portal.trackandtrace.ui.orders

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the owner of the list react to swipes without extending the ItemTouchHelper callback.
 */
interface SwipeHandlerCallback {
    /**
     * Called when an item has been swiped.
     *
     * @param viewHolder ViewHolder of the item that was swiped
     */
    fun onSwiped(viewHolder: RecyclerView.ViewHolder)

    /**
     * Called from getSwipeThreshold, when an ongoing swipe is aborted or finished.
     */
    fun onSwipeAbortedOrFinished()

    /**
     * Called when the swipe directions are requested at the start of a swipe.
     */
    fun onSwipeStarted()
}
