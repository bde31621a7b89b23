/*
 * Draws a sticky section header over a RecyclerView. On each draw pass it takes the first visible
 * item, inflates and binds a header view for that item's section, then measures and lays it out to
 * the list width. It then finds the child touching the header's bottom edge. If that child is
 * itself a header, the sticky header is shifted up so the next one pushes it off; otherwise it is
 * drawn at the top. Both cases are offset by the left inset set through updateWindowInsets.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.maillist.R
import timber.log.Timber

class HeaderItemDecoration(
    private val stickyHeaderInterface: StickyHeaderInterface,
    private val dividerHeight: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Measured height of the latest header, rewritten by fixLayoutSize on every draw pass.
     */
    private var stickyHeaderHeight: Int = 0
    private var leftWindowInsets: Int = 0

    fun updateWindowInsets(leftWindowInsets: Int) {
        this.leftWindowInsets = leftWindowInsets
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The cast requires the list to use a LinearLayoutManager.
        val topChildPosition =
            (parent.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // Any exception while building or drawing is logged, and that frame gets no sticky header.
        try {
            val currentHeader =
                getHeaderForItemOrNull(topChildPosition, parent) ?: return
            fixLayoutSize(parent, currentHeader)
            val contactPoint: Int = currentHeader.getBottom()
            val childInContact: View = getChildInContact(parent, contactPoint) ?: return
            val childPosition: Int = parent.getChildAdapterPosition(childInContact)
            if (childPosition == RecyclerView.NO_POSITION) {
                return
            }

            if (stickyHeaderInterface.isHeader(childPosition)) {
                moveHeader(c, currentHeader, childInContact)
            } else {
                drawHeader(c, currentHeader)
            }
        } catch (e: Exception) {
            Timber.v("Error while drawing section header (probably due to rotation): $e")
        }
    }

    private fun getHeaderForItemOrNull(itemPosition: Int, parent: RecyclerView): View? {
        val headerPosition: Int = stickyHeaderInterface.getHeaderPositionForItem(itemPosition)
        if (headerPosition == RecyclerView.NO_POSITION) {
            return null
        }

        val layout = R.layout.mail_list_header_item
        // A new, detached header is inflated on every call, so it must be measured and laid out by
        // hand before it can draw.
        val header = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        stickyHeaderInterface.bindHeaderData(parent.context, header, headerPosition)
        return header
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // Width is forced to the list width; height is unspecified so the header takes its content
        // height.
        val widthSpec: Int =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec: Int =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec: Int = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeightSpec: Int = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )

        view.measure(childWidthSpec, childHeightSpec)
        stickyHeaderHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, stickyHeaderHeight)
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        // With a header bottom of 48 and dividerHeight 2, this picks the first child whose bottom
        // is above 46 and whose top is at most 50.
        return parent.children.firstOrNull { it.bottom > contactPoint - dividerHeight && it.top <= contactPoint + dividerHeight }
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(leftWindowInsets.toFloat(), 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // With the next header's top at 30 and a header height of 48, y is -18, so the current
        // header slides up out of view.
        c.translate(
            leftWindowInsets.toFloat(),
            (nextHeader.top - currentHeader.height).toFloat()
        )
        currentHeader.draw(c)
        c.restore()
    }
}
