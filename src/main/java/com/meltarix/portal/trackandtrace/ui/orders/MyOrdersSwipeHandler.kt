/*
 * Lets order rows be swiped left only, never dragged, and passes each swiped row to
 * MyOrdersSwipeCallback. The start and end notices are sent from inside ItemTouchHelper's
 * direction and threshold queries. While a row moves, an eye icon is drawn in the space uncovered
 * at its right edge, eye-on or eye-off according to showHiddenOrders, which the owner sets.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.content.res.Resources
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import de.alritor.mobile.android.mail.R

private const val SWIPE_THRESHOLD = 0.3f

class MyOrdersSwipeHandler(
    resources: Resources,
    val callback: MyOrdersSwipeCallback
) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val swipeIconMargin: Int =
        resources.getDimension(R.dimen.track_and_trace_swipe_icon_margin).toInt()
    private val swipeIconSize: Int =
        resources.getDimension(R.dimen.track_and_trace_swipe_icon_size).toInt()
    /**
     * Width the icon needs with a margin on each side, e.g. 16 + 24 + 16 = 56 px.
     */
    private val iconSpace: Int = 2 * swipeIconMargin + swipeIconSize
    private val eyeOffIcon: VectorDrawableCompat = VectorDrawableCompat.create(
        resources,
        R.drawable.ic_visibility_off_grey_24dp,
        null
    ) ?: throw IllegalAccessError("Right icon for order swiping cannot be loaded ")
    private val eyeOnIcon: VectorDrawableCompat = VectorDrawableCompat.create(
        resources,
        R.drawable.ic_visibility_on_grey_24dp,
        null
    ) ?: throw IllegalAccessError("Left icon for order swiping cannot be loaded ")


    var showHiddenOrders = false

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        callback.onSwipeStarted()
        return ItemTouchHelper.LEFT
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        callback.onSwiped(viewHolder)
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // Fires whenever ItemTouchHelper asks for the threshold, not on a separate finish event.
        callback.onSwipeAbortedOrFinished()
        // A row counts as swiped once it has moved 30% of its width.
        return SWIPE_THRESHOLD
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The default drawing translates the row first, so the icon is then drawn over the
        // uncovered area.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        drawIconInCanvas(c, itemView, dX)
    }

    private fun drawIconInCanvas(
        canvas: Canvas,
        itemView: View,
        dX: Float
    ) {
        val iconSize = swipeIconSize
        // Centres the icon vertically, e.g. a 72 px row and a 24 px icon leave 24 px above and
        // below.
        val iconMargin = (itemView.height - iconSize) / 2
        val iconTop = itemView.top + iconMargin
        val iconBottom = itemView.bottom - iconMargin
        // True until the row has moved left by the full icon space. E.g. with right 400, margin 16
        // and size 24, dX -30 gives iconLeft 386, and from -57 on it stays at 360, the same value
        // as at -56.
        val left = -iconSpace <= dX.toInt() && dX.toInt() <= 0
        // the icon follows the swiped item until the icon space is uncovered, then stays at the right edge
        val iconLeft = itemView.right + if (left) dX.toInt() + swipeIconMargin else -iconSize - swipeIconMargin
        if (showHiddenOrders) {
            eyeOnIcon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconBottom)
            eyeOnIcon.draw(canvas)
        } else {
            eyeOffIcon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconBottom)
            eyeOffIcon.draw(canvas)
        }
    }
}
