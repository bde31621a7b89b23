/*
 * Drives left-swipe-to-delete for mail list rows through ItemTouchHelper. getMovementFlags decides
 * per row whether a left swipe is possible. onChildDraw paints a colored strip and an icon in the
 * space the row uncovers. onSwiped hands the row's layout position to MailSwipeHandlerCallback.
 * The flag swipeStartedCanBeCalled is armed in getMovementFlags and cleared in onChildDraw, which
 * limits onSwipeStarted to one call per arming. The 0.3 width fraction is both the swipe threshold
 * and the point where the strip changes color.
 */
package com.meltarix.portal.ui.maillist.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.mail.maillist.R
import kotlin.math.abs
import kotlin.math.max

class MailListSwipeHandler(
    context: Context,
    private val callback: MailSwipeHandlerCallback
) : ItemTouchHelper.Callback() {

    /**
     * When false, getMovementFlags returns 0, so no row can be swiped.
     */
    var isEnabled: Boolean = true

    private var swipeStartedCanBeCalled = false

    private val normalBackgroundColor by lazyUnsync { ContextCompat.getColor(context, R.color.swipeToDeleteNormalBackground) }
    private val actionBackgroundColor by lazyUnsync { ContextCompat.getColor(context, R.color.swipeToDeleteActionBackground) }
    /**
     * One shared drawable; onChildDraw resets its bounds and color before every draw.
     */
    private val backgroundDrawable by lazyUnsync { ColorDrawable(actionBackgroundColor) }
    private val swipeIconSize by lazyUnsync { context.resources.getDimension(R.dimen.mail_list_swipe_icon_size).toInt() }
    private val swipeIconMargin by lazyUnsync { context.resources.getDimension(R.dimen.mail_list_swipe_icon_margin).toInt() }
    private val deleteIcon by lazyUnsync { VectorDrawableCompat.create(context.resources, R.drawable.ic_delete_white, context.theme)!! }
    /**
     * Drawn instead of deleteIcon for rows of view type 9.
     */
    private val deleteIconOneInbox by lazyUnsync { VectorDrawableCompat.create(context.resources, R.drawable.ic_close_white_24dp, context.theme)!! }

    /**
     * Stays -1 until onChildDraw first draws a row, then holds the height of the row drawn last.
     */
    var lastDraggedRowHeight = -1

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // Every query also reports onSwipeAbortedOrFinished to the callback.
        callback.onSwipeAbortedOrFinished()
        return 0.3f
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Armed before the checks, so it is set even for rows that return 0.
        swipeStartedCanBeCalled = true
        if (!swipeableTypes.contains(viewHolder.itemViewType) || !isEnabled) {
            return 0
        }
        if (shouldAllowSwipe(viewHolder)) {
            // No drag flags, so rows cannot be reordered; only a leftward swipe is allowed.
            return makeMovementFlags(0, ItemTouchHelper.LEFT)
        }
        return 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Re-checked here, so a row that fails shouldAllowSwipe at this point reports nothing.
        if (shouldAllowSwipe(viewHolder)) {
            callback.onSwiped(viewHolder.layoutPosition)
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Returning before super leaves the row untranslated and undecorated.
        if (!shouldAllowSwipe(viewHolder)) {
            return
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // For a 1000 px row this fires once abs(dX) passes 100.
        if (abs(dX) > (0.1f * viewHolder.itemView.width) && swipeStartedCanBeCalled) {
            swipeStartedCanBeCalled = false
            callback.onSwipeStarted()
        }

        // dX is negative when moving left, so a 1000 px row switches to the action color once dX <
        // -300.
        val isSwiped = dX < (-0.3f * viewHolder.itemView.width)
        prepareBackgroundDrawable(viewHolder.itemView, dX, isSwiped)
        backgroundDrawable.draw(canvas)

        // rows of view type 9 show the close icon instead of the delete icon
        val icon = if (viewHolder.itemViewType == 9) deleteIconOneInbox else deleteIcon
        prepareDeleteIcon(icon, viewHolder.itemView, dX.toInt())
        icon.draw(canvas)
        lastDraggedRowHeight = viewHolder.itemView.height
    }

    private fun prepareBackgroundDrawable(
        itemView: View,
        dX: Float,
        isChange: Boolean
    ) {
        // Covers the strip the row has uncovered, for example right=1000 and dX=-250 gives
        // 750..1000. It uses the row's top and bottom because the canvas belongs to the
        // RecyclerView.
        backgroundDrawable.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        if (isChange) {
            backgroundDrawable.setColor(actionBackgroundColor)
        } else {
            backgroundDrawable.setColor(normalBackgroundColor)
        }
    }

    private fun prepareDeleteIcon(icon: VectorDrawableCompat, itemView: View, scrolledDistance: Int) {
        // The icon follows the row's edge, then rests. With width 1000, margin 16 and size 24, the
        // first term is 960. At dX=-40 the second term is 976, so left is 976. At dX=-100 it drops
        // to 916, so the icon stays at 960.
        val left = max(
            itemView.width - swipeIconMargin - swipeIconSize,
            itemView.width + swipeIconMargin + scrolledDistance
        )
        val top = itemView.top + ((itemView.height - swipeIconSize) / 2)
        icon.setBounds(left, top, left + swipeIconSize, top + swipeIconSize)
    }

    private fun shouldAllowSwipe(viewHolder: RecyclerView.ViewHolder): Boolean {
        // rows of view types 13 and 15 are only swipeable when they hold no horizontal scroller
        return if (listOf(13, 15).contains(viewHolder.itemViewType)) {
            // allViews walks the view and all its descendants. A non-ViewGroup row yields null,
            // which counts as not found, so swiping is allowed.
            val horizontalScrollViewNotFound = (viewHolder.itemView as? ViewGroup)
                ?.allViews
                ?.find { it is HorizontalScrollView } == null
            horizontalScrollViewNotFound
        } else {
            true
        }
    }

    /**
     * A fling must be three times the default velocity to complete a swipe; otherwise the 0.3
     * distance threshold decides.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float) = defaultValue * 3f
}
