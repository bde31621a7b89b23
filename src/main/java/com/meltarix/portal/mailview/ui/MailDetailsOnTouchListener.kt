/*
 * Tells taps apart from drags on the mail details view and works together with MessageScrollView
 * through its forced-handling flag. DOWN records where the touch started. A MOVE farther than
 * allowedMovePixels from that point sets the flag, so the scroll view takes over. On UP, a set
 * flag is only cleared. Otherwise the gesture counts as a tap: it removes any text selection found
 * in the view tree, or performs a click when there is none. CANCEL also clears the flag, so it
 * never carries over into the next gesture.
 */
package com.meltarix.portal.mailview.ui

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.TextView

import com.meltarix.portal.android.lib.util.DeviceUtils

import kotlin.math.sqrt

class MailDetailsOnTouchListener(context: Context, private val scrollView: MessageScrollView) : OnTouchListener {

    /**
     * This is the movement threshold, in pixels, that turns a touch into a drag.
     */
    private val allowedMovePixels: Int = DeviceUtils.dpToPx(context, 24f)

    /**
     * This is kept between events and reset on each DOWN; MOVE distances are measured from it.
     */
    private var initialPoint = PointF()

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val action = event?.action
        return when {
            action == MotionEvent.ACTION_UP -> {
                // If a drag already took over, the release must not also count as a click or clear
                // a selection.
                if (scrollView.isForcedToHandleTouchEvent()) {
                    this.scrollView.forceToHandleTouchEvent(false)
                } else {
                    val textViewWithSelectedText = v?.let { firstTextViewWithTextSelection(it)
                    }
                    if (textViewWithSelectedText != null) {
                        clearTextSelection(textViewWithSelectedText)
                    } else {
                        v?.performClick()
                    }
                }
                return false
            }

            action == MotionEvent.ACTION_CANCEL -> {
                scrollView.forceToHandleTouchEvent(false)
                return false
            }

            action == MotionEvent.ACTION_MOVE -> {
                event?.let {
                    if (distance(initialPoint, it.x, it.y) > allowedMovePixels) {
                        scrollView.forceToHandleTouchEvent(true)
                        // Returning true here consumes this MOVE. Smaller moves return false and
                        // stay taps.
                        return true
                    }
                }
                return false
            }

            action == MotionEvent.ACTION_DOWN -> {
                event?.let { initialPoint.set(it.x, it.y) }
                // Returning true on DOWN is what keeps the later MOVE and UP events coming to this
                // listener.
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Searches the tree depth-first, in child order, and returns the first TextView with a
     * selection. TextView subclasses are matched as well. A view group with no match ends at the
     * final return null.
     */
    private fun firstTextViewWithTextSelection(view: View): TextView? {
        when (view) {
            is TextView -> {
                return if (view.hasSelection()) view else null
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val result = firstTextViewWithTextSelection(view.getChildAt(i))
                    if (result != null) {
                        return result
                    }
                }
            }
            else -> {
                return null
            }
        }
        return null
    }

    /**
     * This is the straight-line distance. For example, starting at (0, 0) and moving to (30, 40)
     * gives sqrt(900 + 1600) = 50 pixels.
     */
    private fun distance(point: PointF, toX: Float, toY: Float): Float {
        val deltaX = point.x - toX
        val deltaY = point.y - toY
        return sqrt(deltaX * deltaX + deltaY * deltaY)
    }

    private fun clearTextSelection(textView: TextView) {
        // The selection is dropped by removing focus from the view, not by changing its text.
        textView.clearFocus()
    }
}
