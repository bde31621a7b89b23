package com.meltarix.portal.mailview.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.meltarix.portal.android.mail.commons.ui.FocusRejecterNestedScrollView

/**
 * The scroll view around the mail header and body. It reports its vertical scroll steps to the
 * registered [ScrollNotifier.ScrollListener]s (negative while scrolling up), leaves touches on
 * the non-interceptable view (the header) to that view unless it is forced to handle them, and
 * lets the inner scrollable view (the body) scroll on its own while it is being touched.
 */
class MessageScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FocusRejecterNestedScrollView(context, attrs, defStyleAttr), ScrollNotifier {

    /**
     * A child view that records whether it was touched since the last [clearTouched].
     */
    interface Touchable {
        fun wasTouched(): Boolean
        fun clearTouched()
        fun onTouchEvent(event: MotionEvent): Boolean
    }

    private val scrollListeners = LinkedHashSet<ScrollNotifier.ScrollListener>()
    private var innerScrollableView: View? = null
    private var nonInterceptableView: View? = null
    private var forcedToHandleTouchEvent = false
    private val hitRect = Rect()

    override fun addScrollListener(scrollListener: ScrollNotifier.ScrollListener) {
        scrollListeners.add(scrollListener)
    }

    override fun removeScrollListener(scrollListener: ScrollNotifier.ScrollListener) {
        scrollListeners.remove(scrollListener)
    }

    fun setInnerScrollableView(view: View?) {
        innerScrollableView = view
    }

    fun setNonInterseptableView(view: View?) {
        nonInterceptableView = view
    }

    fun forceToHandleTouchEvent(force: Boolean) {
        forcedToHandleTouchEvent = force
    }

    fun isForcedToHandleTouchEvent(): Boolean = forcedToHandleTouchEvent

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (t != oldt) {
            scrollListeners.toList().forEach { it.onNotifierScroll(t - oldt) }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (forcedToHandleTouchEvent) {
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            (innerScrollableView as? Touchable)?.clearTouched()
        }
        if (isInside(nonInterceptableView, event)) {
            // The header handles its own gestures until it hands them over by forcing.
            super.onInterceptTouchEvent(event)
            return false
        }
        return super.onInterceptTouchEvent(event)
    }

    private fun isInside(view: View?, event: MotionEvent): Boolean {
        if (view == null || view.visibility != View.VISIBLE) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        hitRect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return hitRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
