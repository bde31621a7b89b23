package com.meltarix.portal.ui.maillist.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.mail.maillist.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A FrameLayout that enables horizontal swipe-to-delete behavior for its first child.
 *
 * This component uses [ViewDragHelper] to handle touch events, release logic,
 * and auto-completion of the swipe action when the drag threshold or velocity is met.
 * It is intended to wrap one swipeable item (e.g., a mail list row).
 */
class SwipeToDismissLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Enables or disables the swipe-to-dismiss gesture.
     *
     * When set to false, the user can no longer drag the item horizontally.
     * Default is true.
     */
    var isSwipeEnabled: Boolean = true

    /**
     * These values match MailListSwipeHandler so both swipe paths look the same.
     */
    private val normalBackgroundColor by lazyUnsync { ContextCompat.getColor(context, R.color.swipeToDeleteNormalBackground) }
    private val actionBackgroundColor by lazyUnsync { ContextCompat.getColor(context, R.color.swipeToDeleteActionBackground) }
    private val backgroundDrawable by lazyUnsync { ColorDrawable(actionBackgroundColor) }
    private val swipeIconSize by lazyUnsync { context.resources.getDimension(R.dimen.mail_list_swipe_icon_size).toInt() }
    private val swipeIconMargin by lazyUnsync { context.resources.getDimension(R.dimen.mail_list_swipe_icon_margin).toInt() }
    private val deleteIcon by lazyUnsync { VectorDrawableCompat.create(context.resources, R.drawable.ic_delete_white, context.theme)!! }

    /**
     * Tracks the last state seen, so that repeated state callbacks are ignored.
     */
    private var currentState = ViewDragHelper.STATE_IDLE
    private var isDragging = false
    private var isDragThresholdReached = false
    private var isSwipeCompleted = false

    private var onSwipeListener: SwipeListener? = null

    init {
        // Without this FrameLayout skips onDraw, and the background and icon would never paint.
        setWillNotDraw(false)
    }

    /**
     * Callback to receive swipe-related lifecycle events.
     */
    interface SwipeListener {
        /**
         * Called when horizontal drag movement starts.
         */
        fun onSwipeStarted()

        /**
         * Called when the swipe gesture is interrupted or canceled.
         * For example: velocity insufficient and threshold not reached.
         */
        fun onSwipeAborted()

        /**
         * Called when the swipe gesture is successfully completed.
         * For example: full swipe to delete.
         */
        fun onSwiped()
    }

    /**
     * Registers a listener for swipe lifecycle events.
     *
     * @param listener The [SwipeListener] to receive callbacks.
     */
    fun setSwipeListener(listener: SwipeListener) {
        onSwipeListener = listener
    }

    /**
     * Manually resets the item back to its default position.
     * Useful when swipe was aborted but visual reset is needed explicitly.
     */
    fun resetSwipeState() {
        isSwipeCompleted = false
        val child = getChildAt(0)
        // Shifts the child by -left, which puts it back at x = 0 without a new layout pass.
        ViewCompat.offsetLeftAndRight(child, -child.left)
    }

    /**
     * The [ViewDragHelper.Callback] used to manage drag, velocity, and settle logic.
     */
    private val dragHelperCallback = object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean = if (isSwipeEnabled) {
            // Only the first child can be dragged, and any other children stay fixed.
            child == getChildAt(0)
        } else {
            false
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // A non-zero range lets ViewDragHelper capture horizontal drags; the width also caps
            // the settle time.
            return width
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Clamping to 0 or less allows leftward movement only.
            return min(left, 0)
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Reports start once, after 10% of the width. isDragging also makes the parent stop
            // intercepting in onTouchEvent.
            if (abs(left) > (0.1f * width)) {
                if (!isDragging) {
                    onSwipeListener?.onSwipeStarted()
                }
                isDragging = true
            }
            // Recomputed on every move, so dragging back below 30% cancels a completion on
            // release.
            isDragThresholdReached = abs(left) > (0.3f * width)
            postInvalidateOnAnimation()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val finalLeft: Int = when {
                // A fast left fling completes the swipe whatever the distance. It flings straight
                // to -width and skips the settle step below.
                xvel < -AUTO_SWIPE_VELOCITY -> {
                    isSwipeCompleted = true
                    dragHelper.flingCapturedView(-width, 0, -width, 0)
                    postInvalidateOnAnimation()
                    return
                }

                isDragThresholdReached -> {
                    isSwipeCompleted = true
                    -width
                }

                else -> 0
            }

            // If settleCapturedViewAt returns false the child is already in place, so no redraw is
            // needed.
            if (dragHelper.settleCapturedViewAt(finalLeft, 0)) {
                postInvalidateOnAnimation()
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == currentState) {
                return
            }

            // Swiped and aborted are both reported only when motion stops, after the fling or
            // settle animation ends.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (isSwipeCompleted) {
                    onSwipeListener?.onSwiped()
                } else {
                    onSwipeListener?.onSwipeAborted()
                }
            }
            currentState = state
        }
    }

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, dragHelperCallback)

    public override fun onDraw(canvas: Canvas) {
        // The offset is how far the child has moved left, e.g. width 1080 with child right 800
        // gives 280.
        val currentOffset = width - getChildAt(0).right
        if (currentOffset > 0) {
            val isSwiped = currentOffset > (0.3f * width)
            backgroundDrawable.setBounds(width - currentOffset, 0, width, height)
            if (isSwiped) {
                backgroundDrawable.setColor(actionBackgroundColor)
            } else {
                backgroundDrawable.setColor(normalBackgroundColor)
            }
            backgroundDrawable.draw(canvas)

            val left = max(width - swipeIconMargin - swipeIconSize, width + swipeIconMargin - currentOffset)
            val top = (height - swipeIconSize) / 2
            deleteIcon.setBounds(left, top, left + swipeIconSize, top + swipeIconSize)
            deleteIcon.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            // A null event never reaches dragHelper.
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)

        parent?.let { viewParent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    viewParent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Before the 10% threshold the parent can still take the gesture, for example
                    // to scroll vertically.
                    viewParent.requestDisallowInterceptTouchEvent(isDragging)
                }
            }
        }
        // Consumes every non-null event so that ViewDragHelper receives the whole gesture.
        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return (event != null && dragHelper.shouldInterceptTouchEvent(event)) || super.onInterceptTouchEvent(event)
    }

    override fun computeScroll() {
        // Drives the fling and settle animation frame by frame until it ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    companion object {
        /**
         * Speed in pixels per second, compared against xvel from ViewDragHelper.
         */
        private const val AUTO_SWIPE_VELOCITY = 800.0
    }
}
