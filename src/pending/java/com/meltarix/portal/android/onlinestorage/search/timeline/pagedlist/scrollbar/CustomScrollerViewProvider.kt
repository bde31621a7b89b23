/*
 * Supplies the handle and bubble views of a fast scroller, together with their animated
 * behaviours, and passes handle grab and release events on to an optional OnGrabListener. The
 * handle is a plain view sized from dimension resources with a thumb drawable, and the bubble is
 * inflated from a layout and doubles as its own text view. provideHandleView and provideBubbleView
 * fill the lateinit fields that the offset, text view and behaviour methods read. Those two must
 * therefore be called first, or the field access throws. The handle gets both a visibility manager
 * and a separate grab manager that plays grab and release animators.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar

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

class CustomScrollerViewProvider @JvmOverloads constructor(
    private val grabListener: OnGrabListener? = null
) : ScrollerViewProvider() {

    private lateinit var handle: View
    private lateinit var bubble: View

    override fun provideHandleView(container: ViewGroup): View {
        handle = View(context)

        val height = context.resources
            .getDimensionPixelSize(R.dimen.cloud_timeline_custom_handle_height)
        val width = context.resources
            .getDimensionPixelSize(R.dimen.cloud_timeline_custom_handle_width)
        handle.layoutParams = ViewGroup.LayoutParams(width, height)

        val background = AppCompatResources.getDrawable(context, R.drawable.cloud_timeline_scroll_thumb_icon)
        Utils.setBackground(handle, background)

        handle.visibility = View.INVISIBLE

        return handle
    }

    override fun provideBubbleView(container: ViewGroup): View {
        bubble = LayoutInflater.from(context)
            .inflate(R.layout.cloud_timeline_scroll_bubble_view, container, false)
        return bubble
    }

    override fun provideBubbleTextView(): TextView = bubble as TextView

    override fun getBubbleOffset(): Int {
        // Centres the bubble on the handle along the scroll axis; for example, a 48 px tall handle
        // and a 32 px tall bubble give 24 - 16 = 8, and a bubble larger than the handle gives a
        // negative offset.
        return if (scroller.isVertical)
            (handle.height / 2f - bubble.height / 2f).toInt()
        else
            (handle.width / 2f - bubble.width / 2f).toInt()
    }

    override fun provideHandleBehavior(): ViewBehavior {
        val animationManager = VisibilityAnimationManager.Builder(handle)
            .withHideDelay(2000)
            .build()

        val grabAnimationManager = CustomHandleBehavior.HandleAnimationManager.Builder(handle)
            .withGrabAnimator(R.animator.cloud_timeline_scrollbar_animator_custom_grab)
            .withReleaseAnimator(R.animator.cloud_timeline_scrollbar_animator_custom_release)
            .build()

        return CustomHandleBehavior(animationManager, grabAnimationManager)
    }

    override fun provideBubbleBehavior(): ViewBehavior {
        val animationManager = VisibilityAnimationManager.Builder(bubble)
            .withHideDelay(0)
            .build()
        return DefaultBubbleBehavior(animationManager)
    }

    override fun onHandleGrabbed() {
        // The base handling runs before the listener is told, and with no listener only the base
        // handling happens.
        super.onHandleGrabbed()
        grabListener?.onHandleGrabbed()
    }

    override fun onHandleReleased() {
        super.onHandleReleased()
        grabListener?.onHandleReleased()
    }
}
