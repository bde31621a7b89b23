/*
 * getItemOffsets and onDraw work as a pair. The first reserves dividerHeight pixels under every
 * row but the last, and the second paints a rectangle into exactly that gap. Both take the last
 * position from the adapter's current item count, so with 3 items only positions 0 and 1 get a
 * divider, and with no adapter or no items none does.
 */
package com.meltarix.portal.ui.attachment.bottomview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider in the color [dividerColorRes] below every attachment row except the last one,
 * [dividerHeightResId] high and starting [leftPaddingResId] from the left edge.
 */
class AttachmentItemDecorator(
    context: Context,
    @ColorRes dividerColorRes: Int,
    @DimenRes leftPaddingResId: Int,
    @DimenRes dividerHeightResId: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The resources are resolved to whole pixels once, at construction.
     */
    private val leftMargin = context.resources.getDimensionPixelSize(leftPaddingResId)
    private val dividerHeight = context.resources.getDimensionPixelSize(dividerHeightResId)

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, dividerColorRes)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // The range also leaves out a view with no adapter position (-1), such as a view that is
        // being removed.
        outRect.set(0, 0, 0, if (position in 0 until lastPosition) dividerHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in 0 until lastPosition) continue
            // The gap starts below the child's bottom margin, which is where RecyclerView places
            // the bottom offset set in getItemOffsets.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }
}
