/*
 * Extends ViewPager in two ways: it sets its own height to that of its tallest child, and it can
 * move one page forward or back with an animated fake drag. The drag starts with beginFakeDrag.
 * Animator updates then pass per-frame pixel deltas to fakeDragBy. The drag ends with endFakeDrag
 * when the animation finishes or is cancelled.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager.widget.ViewPager

private const val PAGE_CHANGE_ANIM_DURATION = 600L

class TestimonialViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ViewPager(context, attributeSet) {

    // Sizes the pager to its tallest child
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no children the tallest height is 0, so the parent's original height spec is kept
        // instead of forcing a height of zero.
        val maxHeight = getMaxChildHeight(widthMeasureSpec)
        val adjustedHeightSpec = if (maxHeight == 0) {
            heightMeasureSpec
        } else {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, adjustedHeightSpec)
    }

    private fun getMaxChildHeight(widthSpec: Int): Int {
        var maxHeight = 0
        val count = childCount
        for (i in 0 until count) {
            val childView = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height for the given width.
            childView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (childView.measuredHeight > maxHeight) maxHeight = childView.measuredHeight
        }
        return maxHeight
    }

    fun animatePagerTransition(forward: Boolean) {
        val min: Int = 0
        // The distance to drag in pixels; for example, a width of 1080 with paddingLeft 40 going
        // forward animates from 0 to 1040 over 600 ms.
        val max: Int = width - (if (forward) paddingLeft else paddingRight)
        val anim = ValueAnimator.ofInt(min, max)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = PAGE_CHANGE_ANIM_DURATION
        anim.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isFakeDragging) endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (isFakeDragging) endFakeDrag()
                }

                override fun onAnimationStart(animation: Animator) {
                }
            },
        )

        var oldDragPosition = min
        anim.addUpdateListener(
            object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val dragPosition = (animation.animatedValue as Int)
                    // The animator gives absolute positions, but fakeDragBy takes increments, so
                    // only the change since the last frame is passed on; values 0, 100 and 250
                    // give drags of 100 and then 150, negated when moving forward.
                    val dragOffset = dragPosition - oldDragPosition
                    oldDragPosition = dragPosition
                    if (isFakeDragging) fakeDragBy((dragOffset * (if (forward) -1f else 1f)))
                }
            },
        )

        // The drag starts before the animation; if it cannot begin, isFakeDragging stays false and
        // every update and end step does nothing.
        beginFakeDrag()
        anim.start()
    }
}
