package com.meltarix.portal.trackandtrace.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * Scroll view that invokes its ending listener once it has been detected that the user has
 * scrolled to the bottom of the scroll view content.
 *
 * The ending listener will only be invoked if the user has scrolled away from the bottom
 * meanwhile. This is useful, for example, to only enable a button when the user has scrolled to
 * the bottom of the view.
 */
class EndDetectingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var endingListener: (() -> Unit)? = null
    /**
     * Starts true so the first arrival at the bottom fires the listener.
     */
    private var scrollPositionChanged = true

    /**
     * Sets the ending listener to be invoked when the user has scrolled to the bottom of the
     * scroll view content.
     *
     * The ending listener will only be invoked if the user has scrolled away from the bottom
     * meanwhile.
     */
    fun setEndingListener(endingListener: () -> Unit) {
        this.endingListener = endingListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Assumes at least one child; with none, getChildAt returns null and this throws.
        val lastChildView = getChildAt(childCount - 1)
        // True when the visible bottom edge (scrollY + height) has reached or passed the last
        // child's bottom.
        if (lastChildView.bottom - (height + scrollY) <= 0) {
            if (scrollPositionChanged) {
                // Cleared so further scroll events at the bottom do not fire again until the user
                // scrolls away.
                scrollPositionChanged = false
                endingListener?.invoke()
            }
        } else {
            scrollPositionChanged = true
        }
    }
}
