/*
 * Drives swipe-to-delete for list rows. ItemTouchHelper asks it which direction a row may swipe,
 * it draws a coloured background and a delete icon behind the moving row, and it passes completed
 * swipes to a ShippableSwipeHandlerCallback. Only left swipes are ever allowed, and only for view
 * types in swipeableTypes while isEnabled is true and the row passes shouldAllowSwipe. The
 * callback's start and abort-or-finish events fire whenever ItemTouchHelper queries the swipe
 * directions or the threshold.
 */
package com.meltarix.portal.trackandtrace.ui.orders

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
import com.meltarix.portal.mail.R

import timber.log.Timber

/**
 * The rows that can be swiped away: orders, single mails and the inbox ads among them.
 */
internal val swipeableTypes = setOf(VIEW_TYPE_ORDER, VIEW_TYPE_MAIL, VIEW_TYPE_ORDER_AD, VIEW_TYPE_GOOGLE_AD)

/**
 * A SwipeHandler for RecyclerViews showing a list of shippables.
 * An item can be swiped to the left to delete it.
 */
class ShippableSwipeHandler(context: Context, private val callback: ShippableSwipeHandlerCallback) : ItemTouchHelper.SimpleCallback(0, 0) {
    // When false, getSwipeDirs reports no direction for any row; the change takes effect on the
    // next query.
    var isEnabled = true

    private val normalBackgroundColor: Int by lazyUnsync {
        ContextCompat.getColor(context, R.color.swipeToDeleteNormalBackground)
    }

    private val actionBackgroundColor: Int by lazyUnsync {
        ContextCompat.getColor(context, R.color.swipeToDeleteActionBackground)
    }

    // A single drawable is reused for every row and frame, so its bounds and colour must be reset
    // before each draw.
    private val backgroundDrawable: ColorDrawable by lazyUnsync {
        ColorDrawable(actionBackgroundColor)
    }

    private val swipeIconSize: Int by lazyUnsync {
        context.resources
                .getDimension(com.meltarix.portal.mail.maillist.R.dimen.mail_list_swipe_icon_size).toInt()
    }

    private val swipeIconMargin: Int by lazyUnsync {
        context.resources
                .getDimension(com.meltarix.portal.mail.maillist.R.dimen.mail_list_swipe_icon_margin).toInt()
    }

    private val deleteIcon: VectorDrawableCompat by lazyUnsync {
        VectorDrawableCompat.create(context.resources, R.drawable.ic_delete_white, context.theme)!!
    }

    // A row counts as swiped once it moves past 30 percent of its width. onChildDraw uses the same
    // 0.3 factor, so the colour switches exactly where releasing the row would delete it.
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        callback.onSwipeAbortedOrFinished()

        return 0.3f
    }

    // ACTION_STATE_IDLE is 0, which means no direction, so the row cannot be swiped.
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        callback.onSwipeStarted()

        val viewHolderType = viewHolder.itemViewType
        val allowSwipe = viewHolderType in swipeableTypes
        if (!allowSwipe) {
            Timber.w("Swipehandles does not support type $viewHolderType")
        }

        return if (allowSwipe && isEnabled && shouldAllowSwipe(viewHolder)) {
            ItemTouchHelper.LEFT
        } else {
            ItemTouchHelper.ACTION_STATE_IDLE
        }
    }

    // Re-checks shouldAllowSwipe so that an excluded row never reaches the callback.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (shouldAllowSwipe(viewHolder)) {
            callback.onSwiped(viewHolder)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        if (!shouldAllowSwipe(viewHolder)) {
            return
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // Example: on a 1000 px wide row the threshold is -300, so dX -350 draws the action colour
        // and dX -200 the normal one.
        val isOverThreshold: Boolean = dX < -viewHolder.itemView.width * 0.3f

        val itemView = viewHolder.itemView

        prepareBackgroundDrawable(itemView, dX, isOverThreshold)
        backgroundDrawable.draw(canvas)

        prepareDeleteIcon(itemView, dX.toInt())
        deleteIcon.draw(canvas)
    }

    private fun prepareBackgroundDrawable(itemView: View, dX: Float, isOverThreshold: Boolean) {
        // Covers only the strip uncovered between the row's shifted right edge and its original
        // right edge; dX is negative for a left swipe.
        backgroundDrawable.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        backgroundDrawable.color = when (isOverThreshold) {
            false -> normalBackgroundColor
            true -> actionBackgroundColor
        }
    }

    private fun prepareDeleteIcon(itemView: View, scrolledDistance: Int) {
        // The icon trails the moving row edge at swipeIconMargin to its right until it reaches its
        // resting spot swipeIconMargin inside the right edge, where it stays. Example with width
        // 1000, margin 16, size 24: at -20 left is max(960, 996) = 996, and at -100 it is max(960,
        // 916) = 960.
        val left = Math.max(
                itemView.width - swipeIconMargin - swipeIconSize,
                itemView.width + swipeIconMargin + scrolledDistance)
        val top = itemView.top + (itemView.height - swipeIconSize) / 2
        deleteIcon.setBounds(left, top, left + swipeIconSize, top + swipeIconSize)
    }

    // Items of view types 9 and 10 that contain a HorizontalScrollView must not be swiped
    private fun shouldAllowSwipe(viewHolder: RecyclerView.ViewHolder): Boolean =
            listOf(10, 9).firstOrNull { it == viewHolder.itemViewType }
                    ?.let { _ ->
                        (viewHolder.itemView as? ViewGroup)?.allViews
                                ?.filterIsInstance<HorizontalScrollView>()
                                ?.none()
                                ?: true
                    }
                    ?: true
}
