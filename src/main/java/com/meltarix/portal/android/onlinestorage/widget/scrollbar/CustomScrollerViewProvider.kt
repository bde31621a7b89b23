/*
 * Supplies the fast-scroller's handle and bubble views, their hide delays and grab and release
 * animations, and passes grab and release events on to an optional listener. provideHandleView and
 * provideBubbleView must run before the other methods, because they set the handle and bubble
 * fields that the offset, text-view and behavior methods read. The handle's hide delay is two
 * seconds and the bubble's is zero.
 */
package com.meltarix.portal.android.onlinestorage.widget.scrollbar

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.futuremind.recyclerviewfastscroll.Utils
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultBubbleBehavior
import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider
import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * bubbleView is a layout resource whose root view must be a TextView, because
 * provideBubbleTextView casts the inflated view to that type.
 */
class CustomScrollerViewProvider(
    private val grabListener: OnGrabListener? = null,
    private val bubbleView: Int = R.layout.cloud_timeline_scroll_bubble_view,
) : ScrollerViewProvider() {

    /**
     * Set only by provideHandleView and provideBubbleView; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handle: View
    private lateinit var bubble: View

    override fun provideHandleView(container: ViewGroup): View {
        handle = View(context)

        val handleWidth = context
            .resources
            .getDimensionPixelSize(R.dimen.cloud_timeline_custom_handle_height)

        val handleHeight = context
            .resources
            .getDimensionPixelSize(R.dimen.cloud_timeline_custom_handle_width)

        // LayoutParams takes width first, so the view's width comes from the ..._width dimension
        // and its height from the ..._height dimension.
        handle.layoutParams = ViewGroup.LayoutParams(handleHeight, handleWidth)

        val drawable = AppCompatResources.getDrawable(
            context,
            R.drawable.cloud_timeline_scroll_thumb_icon
        )
        Utils.setBackground(handle, drawable)

        // Starts invisible instead of being drawn as soon as it is attached.
        handle.visibility = View.INVISIBLE
        return handle
    }

    override fun provideBubbleView(container: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        bubble = inflater.inflate(bubbleView, container, false)
        return bubble
    }

    /**
     * Requires provideBubbleView to have run and the inflated layout root to be a TextView,
     * otherwise this cast throws.
     */
    override fun provideBubbleTextView(): TextView = bubble as TextView

    /**
     * Returns the shift that centres the bubble on the handle along the scroll axis. For example,
     * a vertical handle 40 px high and a bubble 100 px high give 20 - 50 = -30. Any fraction is
     * truncated toward zero.
     */
    override fun getBubbleOffset(): Int {
        var handleCenter = if (scroller.isVertical) handle.height / 2f else handle.width / 2f
        handleCenter -= if (scroller.isVertical) bubble.height / 2f else bubble.width / 2f
        return handleCenter.toInt()
    }

    override fun provideHandleBehavior(): ViewBehavior {
        // HIDE_DELAY is a Long number of milliseconds and the builder takes an Int; 2000 fits
        // without loss.
        val visibilityAnimationManager = VisibilityAnimationManager.Builder(handle)
            .withHideDelay(HIDE_DELAY.toInt())
            .build()

        val animationManager = CustomHandleBehavior.HandleAnimationManager.Builder(handle)
            .withGrabAnimator(R.animator.cloud_timeline_scrollbar_animator_custom_grab)
            .withReleaseAnimator(R.animator.cloud_timeline_scrollbar_animator_custom_release)
            .build()

        return CustomHandleBehavior(visibilityAnimationManager, animationManager)
    }

    override fun provideBubbleBehavior(): ViewBehavior {
        // A zero delay means the bubble has no wait before hiding once it is released, unlike the
        // handle.
        val visibilityAnimationManager = VisibilityAnimationManager.Builder(bubble)
            .withHideDelay(0)
            .build()
        return DefaultBubbleBehavior(visibilityAnimationManager)
    }

    override fun onHandleGrabbed() {
        // The base class handles the grab first; with no listener, only that handling runs.
        super.onHandleGrabbed()
        grabListener?.onHandleGrabbed()
    }

    override fun onHandleReleased() {
        super.onHandleReleased()
        grabListener?.onHandleReleased()
    }

    internal companion object {
        /**
         * 2 × 1000 ms = 2000 ms.
         */
        private const val HIDE_DELAY = 2 * DateUtils.SECOND_IN_MILLIS
    }
}
