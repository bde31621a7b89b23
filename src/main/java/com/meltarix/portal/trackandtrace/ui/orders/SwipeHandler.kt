/*
 * Drives left-swipe gestures on RecyclerView rows through ItemTouchHelper and forwards finished
 * swipes to a SwipeHandlerCallback. getSwipeDirs offers a left swipe only for view types in
 * swipeableTypes while isEnabled is true. getSwipeDirs and getSwipeThreshold also double as start
 * and end notifications to the callback. While a row is dragged, onChildDraw paints a background
 * strip and a delete icon, and the background changes color once the drag passes 30% of the row
 * width.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import de.alritor.mobile.android.mail.R
import timber.log.Timber
import kotlin.math.max

/**
 * Implementation of Helper for recyclerview swipe to handle behaviour.
 */
class SwipeHandler(context: Context, private val callback: SwipeHandlerCallback) :
        ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * When false, getSwipeDirs returns 0, so no row starts a swipe, even a swipeable view type.
     */
    var isEnabled = true

    private val normalBackgroundColor: Int by lazyUnsync {
        ContextCompat.getColor(context, R.color.swipeToDeleteNormalBackground)
    }

    private val actionBackgroundColor: Int by lazyUnsync {
        ContextCompat.getColor(context, R.color.swipeToDeleteActionBackground)
    }

    /**
     * One drawable is reused for every frame; prepareBackgroundDrawable resets its bounds and
     * color before each draw.
     */
    private val backgroundDrawable: ColorDrawable by lazyUnsync { ColorDrawable(actionBackgroundColor) }

    private val swipeIconSize: Int by lazyUnsync {
        context.resources.getDimension(R.dimen.mail_list_swipe_icon_size).toInt()
    }

    private val swipeIconMargin: Int by lazyUnsync {
        context.resources.getDimension(R.dimen.mail_list_swipe_icon_margin).toInt()
    }

    /**
     * The !! makes the first access throw if the vector resource cannot be inflated.
     */
    private val deleteIcon: VectorDrawableCompat by lazyUnsync {
        VectorDrawableCompat.create(context.resources, R.drawable.ic_delete_white, context.theme)!!
    }

    /**
     * The 0.3 fraction matches the color switch in onChildDraw, so the action color appears from
     * the same 30% point.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        callback.onSwipeAbortedOrFinished()
        return 0.3f
    }

    /**
     * Drag directions come from the constructor as 0, so rows are never reordered.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /**
     * The callback is told a swipe started even when this returns 0 for the row.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        callback.onSwipeStarted()
        val canBeSwiped = swipeableTypes.contains(viewHolder.itemViewType)
        if (!canBeSwiped) {
            Timber.w("Swipehandles does not support type " + viewHolder.itemViewType)
        }
        return if (canBeSwiped && isEnabled) ItemTouchHelper.LEFT else 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        callback.onSwiped(viewHolder)
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // dX is negative for a left swipe; on a 1000 px row the threshold is crossed once dX drops
        // below -300.
        val swipeThresholdExceed = dX < -viewHolder.itemView.width * 0.3f
        val itemView = viewHolder.itemView

        // The background is drawn before the icon so the icon stays on top.
        prepareBackgroundDrawable(itemView, dX, swipeThresholdExceed)
        backgroundDrawable.draw(canvas)

        prepareDeleteIcon(itemView, dX.toInt())
        deleteIcon.draw(canvas)
    }

    private fun prepareBackgroundDrawable(itemView: View, dX: Float, thresholdReached: Boolean) {
        // The bounds cover only the uncovered strip: from right + dX to the right edge, across the
        // full row height.
        backgroundDrawable.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
        )
        backgroundDrawable.color = if (thresholdReached) actionBackgroundColor else normalBackgroundColor
    }

    private fun prepareDeleteIcon(itemView: View, scrolledDistance: Int) {
        // Before enough of the row is uncovered, the icon trails the moving edge by the margin;
        // after that, it stops at the margin. Example: width 1000, margin 16, size 24, dX -20
        // gives max(960, 996) = 996; dX -100 gives max(960, 916) = 960.
        val left = max(itemView.width - swipeIconMargin - swipeIconSize, itemView.width + swipeIconMargin + scrolledDistance)
        // Centers the icon vertically within the row.
        val top = itemView.top + (itemView.height - swipeIconSize) / 2

        deleteIcon.setBounds(left, top, left + swipeIconSize, top + swipeIconSize)
    }
}
