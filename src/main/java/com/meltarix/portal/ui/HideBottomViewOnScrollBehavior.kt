/*
 * Extends the Material hide-on-scroll behavior for a view anchored to the bottom edge and reports,
 * through a callback, how many pixels of that view are still on screen. The height is worked out
 * again after each coordinator layout pass, after each global layout of the child's view tree, and
 * after each slide in or out. The callback only fires when the value differs from the last one
 * reported. One shared global-layout listener follows a single child at a time, and it is moved
 * off the old child before a new child is tracked or the behavior is detached.
 */
package com.meltarix.portal.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideViewOnScrollBehavior
import kotlin.math.max

// View edge 1 is the bottom edge
class HideBottomViewOnScrollBehavior<V : View> (
    private val onVisibleHeightChanged: (Int) -> Unit,
) : HideViewOnScrollBehavior<V>(1) {

    private var trackedChild: V? = null
    /**
     * Null means nothing has been reported yet, so the first height worked out is always emitted,
     * even when it is 0.
     */
    private var lastVisibleHeightPx: Int? = null

    /**
     * A single listener instance is kept so that the same reference can later be removed from the
     * observer.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        trackedChild?.let(::emitVisibleHeightIfChanged)
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int
    ): Boolean {
        ensureChildTracking(child)
        return super.onLayoutChild(parent, child, layoutDirection)
            .also { emitVisibleHeightIfChanged(child) }
    }

    override fun onDetachedFromLayoutParams() {
        unregisterTrackedChild()
        super.onDetachedFromLayoutParams()
    }

    override fun slideIn(child: V, animate: Boolean) {
        ensureChildTracking(child)
        super.slideIn(child, animate)
        // When the slide is animated, the height is read after the view's property animator ends,
        // so the callback gets the final translation rather than the starting one.
        onSlide(child, animate)
    }

    override fun slideOut(child: V, animate: Boolean) {
        ensureChildTracking(child)
        super.slideOut(child, animate)
        onSlide(child, animate)
    }

    private fun onSlide(child: V, animate: Boolean) {
        if (animate) {
            child.animate().withEndAction {
                emitVisibleHeightIfChanged(child)
            }
        } else {
            emitVisibleHeightIfChanged(child)
        }
    }

    private fun emitVisibleHeightIfChanged(view: View) {
        val visibleHeightPx = resolveVisibleHeightPx(view)
        // Repeated layouts or slides that leave the height unchanged do not invoke the callback.
        if (lastVisibleHeightPx == null || lastVisibleHeightPx != visibleHeightPx) {
            lastVisibleHeightPx = visibleHeightPx
            onVisibleHeightChanged(visibleHeightPx)
        }
    }

    private fun ensureChildTracking(child: V) {
        if (trackedChild === child) {
            return
        }

        unregisterTrackedChild()

        // If the observer is no longer alive, the child is not recorded, so the next layout or
        // slide tries to attach again.
        child.viewTreeObserver.let { observer ->
            if (observer.isAlive) {
                observer.addOnGlobalLayoutListener(globalLayoutListener)
                trackedChild = child
            }
        }
    }

    private fun unregisterTrackedChild() {
        val child = trackedChild ?: return
        child.viewTreeObserver.let { observer ->
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        trackedChild = null
    }

    private fun resolveVisibleHeightPx(view: View): Int {
        // A view that is INVISIBLE, GONE or not yet laid out counts as 0 visible pixels.
        if (view.visibility != View.VISIBLE || !view.isLaidOut) {
            return 0
        }
        // For example, a height of 56 with translationY 20 gives 36, and translationY 56 gives 0
        // once fully slid out. A translation larger than the height is clamped to 0, and the float
        // is truncated, so 36.5 becomes 36.
        val translatedHeight = view.height - view.translationY
        return max(translatedHeight.toInt(), 0)
    }
}
