/*
 * ItemTouchHelper callback for swipe-to-delete on attachment rows. While a row is dragged, it
 * paints a colored strip over the revealed area and a delete icon that slides in with the swipe;
 * the strip color switches once the swipe passes 30% of the row width. A completed swipe animates
 * the row height to zero, then reports the row's temporary uuid to the context's
 * OnAttachmentDeleted. The original height is stored in the view tag so
 * AttachmentRecyclerViewAdapter can restore it when the row is rebound.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.mailutils.lazyResolveColorAttribute
import com.meltarix.portal.android.mail.mailutils.lazyUnsync

import kotlin.math.max

/**
 * Fraction of row width used both as ItemTouchHelper's swipe threshold and as the point where the
 * background color changes, so the two stay in step.
 */
private const val SWIPE_THRESHOLD = 0.3f

class AttachmentsSwipeHandler(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    private val normalBackgroundColor by lazyResolveColorAttribute(context, R.attr.composeAttachmentBackground)
    private val actionBackgroundColor by lazyResolveColorAttribute(context, R.attr.composeAttachmentItemSwipeBackgroundAction)
    /**
     * A single drawable is reused for every frame; its bounds and color are reset on each draw.
     */
    private val backgroundDrawable by lazyUnsync { ColorDrawable() }
    private val deleteIcon by lazyUnsync {
        VectorDrawableCompat.create(context.resources, R.drawable.compose_ic_swipe_delete, context.theme)!!
    }
    /**
     * The icon is drawn as a square whose side is its intrinsic width.
     */
    private val swipeIconSize by lazyUnsync { deleteIcon.intrinsicWidth }
    private val swipeIconMargin by lazyUnsync {
        context.resources.getDimension(R.dimen.compose_attachment_swipe_item_icon_margin).toInt()
    }

    /**
     * If the context does not implement OnAttachmentDeleted, the row still collapses but no
     * deletion is reported.
     */
    private val listener: OnAttachmentDeleted? = context as? OnAttachmentDeleted

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Rows that are not ComposeAttachmentViewHolder, have a null uuid or carry the placeholder
        // uuid get no swipe direction and cannot be swiped.
        return if ((viewHolder as? ComposeAttachmentViewHolder)?.associatedTemporaryUuid
                .takeUnless { it == "placeholder_attachment" } != null
        ) ItemTouchHelper.LEFT else 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        startDecreasingHeightOf(viewHolder.itemView) {
            // The non-null assertion depends on getSwipeDirs allowing swipes only for rows with a
            // uuid.
            val temporaryUuid: String = (viewHolder as ComposeAttachmentViewHolder).associatedTemporaryUuid!!
            listener?.onAttachmentDeleted(temporaryUuid)
        }
    }

    // The original height is kept in the tag so the adapter can restore it on rebind
    private fun startDecreasingHeightOf(view: View, onFinished: () -> Unit) {
        view.tag = view.measuredHeight
        ValueAnimator.ofInt(view.measuredHeight, 0).apply {
            duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener {
                val value = it.animatedValue as Int
                view.layoutParams = view.layoutParams.apply {
                    height = value
                }
                // Because the animation runs from the measured height down to 0, the callback
                // fires on the final frame, after the row has fully collapsed.
                if (value == 0) {
                    onFinished()
                }
            }
            start()
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Dragging is never accepted; the callback is built with no drag directions.
        return false
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return SWIPE_THRESHOLD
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
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // dX is negative for a leftward swipe. With a 1000px row the limit is -300, so dX = -350
        // counts as past the threshold.
        val isSwipedPastThreshold = dX < (-viewHolder.itemView.width * SWIPE_THRESHOLD)
        prepareBackgroundDrawable(viewHolder.itemView, dX, isSwipedPastThreshold)
        backgroundDrawable.draw(canvas)
        prepareDeleteIcon(viewHolder.itemView, dX.toInt())
        deleteIcon.draw(canvas)
    }

    private fun prepareBackgroundDrawable(
        itemView: View,
        dX: Float,
        isOverThreshold: Boolean
    ) {
        // Covers only the strip revealed by the swipe, from the right edge moved left by dX up to
        // the right edge.
        backgroundDrawable.setBounds(
            itemView.right + dX.toInt(),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        backgroundDrawable.color =
            if (isOverThreshold) actionBackgroundColor else normalBackgroundColor
    }

    private fun prepareDeleteIcon(itemView: View, scrolledDistance: Int) {
        val deleteIcon = deleteIcon
        // The icon follows the swipe edge until it reaches its resting spot. With width 1000,
        // margin 32, size 48 and dX -50, the values are 920 and 982, so left is 982 and the icon
        // trails the edge by the margin. At dX -200 the second value is 832, so the icon stays at
        // 920.
        val leftBounds = max(
            itemView.width - swipeIconMargin - swipeIconSize,
            itemView.width + swipeIconMargin + scrolledDistance
        )
        // Centers the icon vertically within the row.
        val topBounds = itemView.top + (itemView.height - swipeIconSize) / 2
        deleteIcon.setBounds(
            leftBounds,
            topBounds,
            leftBounds + swipeIconSize,
            topBounds + swipeIconSize
        )
    }
}
