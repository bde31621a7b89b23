package com.meltarix.portal.ui.maildetails

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltarix.portal.android.lib.util.DeviceUtils
import kotlin.math.sqrt

/**
 * Touch listener for the mail details view. It enabled the text selection of the email, while forwarding
 * the move event to the root view to be handled for scroll.
 *
 */
class MailDetailsOnTouchListener(
    context: Context,
    private val scrollView: MessageScrollView
) : View.OnTouchListener {

    /**
     * Distance in pixels a finger may travel from the down point before the gesture counts as a
     * scroll, 24dp converted for the device density.
     */
    private val allowedMovePixels: Int

    private var initialPoint: PointF = PointF()

    init {
        // this is where we define the movement threshold which decides the behavior of the touch events
        allowedMovePixels = DeviceUtils.dpToPx(context, 24f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        view: View?,
        event: MotionEvent?
    ): Boolean {
        // Returning true claims the gesture for this listener, false leaves it to the view's own
        // handling.
        return when (event?.action) {
            // Returning true here is needed so the following move and up events reach this
            // listener.
            ACTION_DOWN -> {
                // the initial point is recorded to be used when the ACTION_MOVE is triggered in order to compute
                // the distance between this initial point and the current event point
                initialPoint.set(event.x, event.y)
                true
            }

            // A cancelled gesture must release the forced scroll, or the scroll view keeps
            // handling touches afterwards.
            ACTION_CANCEL -> {
                scrollView.forceToHandleTouchEvent(false)
                false
            }

            ACTION_UP -> {
                // After a drag the up event only ends the forced scroll, so it neither clears a
                // selection nor counts as a click.
                if (scrollView.isForcedToHandleTouchEvent) {
                    scrollView.forceToHandleTouchEvent(false)
                } else {
                    val textView = firstTextViewWithTextSelection(view)
                    if (textView != null) {
                        // the first text view which has a selection is cleared so it will not interfere with the
                        // scrolling of the root view
                        clearTextSelection(textView)
                    } else {
                        // this is important so avoid lint problems
                        view?.performClick()
                    }
                }
                false
            }

            ACTION_MOVE -> {
                // Straight-line distance from the down point, e.g. a move of 30px across and 40px
                // down is 50px.
                if ((distance(initialPoint, event.x, event.y) > allowedMovePixels)) {
                    scrollView.forceToHandleTouchEvent(true)
                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }

    /**
     * Depth-first search, so the first selecting TextView in child order wins; returns null when
     * nothing is selected.
     */
    private fun firstTextViewWithTextSelection(view: View?): TextView? {
        return when (view) {
            is TextView -> {
                if (view.hasSelection()) {
                    view
                } else {
                    null
                }
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val childView = view.getChildAt(i)
                    val textView = firstTextViewWithTextSelection(childView)
                    if (textView != null) {
                        return textView
                    }
                }
                null
            }

            else -> {
                null
            }
        }
    }

    private fun distance(p: PointF, x: Float, y: Float): Float {
        val dx = x - p.x
        val dy = y - p.y
        return sqrt(dx * dx + dy * dy)
    }

    private fun clearTextSelection(textView: TextView) {
        // Selection is cleared by dropping focus rather than by changing the text's selection
        // range.
        textView.clearFocus()
    }
}
