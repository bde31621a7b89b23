/*
 * Wraps a view supplied by a subclass in a collapsible section for the debug drawer. The final
 * onCreateView calls onCreateActionView and removes the first TextView child of the result to use
 * as the header title. It then inflates a layout with a header and a content frame, and moves the
 * action view into that frame. Clicking the header fades the frame in or out over 200 ms and swaps
 * the expand icon.
 */
package com.meltarix.portal.android.mail.commons.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.meltarix.portal.android.commons.R

import io.palaima.debugdrawer.base.DebugModuleAdapter

abstract class DebugDrawerActionAdapter : DebugModuleAdapter() {

    /**
     * The returned view must be a ViewGroup, since onCreateView casts it and a plain View throws
     * ClassCastException.
     */
    abstract fun onCreateActionView(inflater: LayoutInflater, parent: ViewGroup): View

    final override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val actionView = onCreateActionView(inflater, parent)
        val actionViewGroup = actionView as ViewGroup

        val childCount = actionViewGroup.childCount
        var title = ""
        // Only the first direct TextView child becomes the title, and the break stops the loop
        // once removal has shifted the indices; with no TextView the title stays empty.
        for (i in 0 until childCount) {
            val view = actionViewGroup.getChildAt(i)
            if (view is TextView) {
                actionViewGroup.removeViewAt(i)
                title = view.text.toString()
                break
            }
        }

        val contentView: LinearLayout = inflater
            .inflate(R.layout.dd_debug_drawer_module_actions, parent, /* attachToRoot= */ false) as LinearLayout

        val headerLayout = contentView.findViewById<LinearLayout>(R.id.header_layout)
        val contentLayout = contentView.findViewById<FrameLayout>(R.id.dynamic_content_layout)
        val expandCollapseIcon = contentView.findViewById<ImageView>(R.id.expand_icon)

        headerLayout.findViewById<TextView>(R.id.dd_actions_title).text = title

        headerLayout.setOnClickListener {
            // The open or closed state is read from the frame's visibility, so no separate flag is
            // kept.
            if (contentLayout.visibility == View.GONE) {
                contentLayout.visibility = View.VISIBLE
                expandCollapseIcon.setImageResource(R.drawable.baseline_expand_less_24)
                // Starting from alpha 0 makes the fade-in begin fully transparent, even if a
                // fade-out was cut short.
                contentLayout.alpha = 0f

                contentLayout.visibility = View.VISIBLE
                // Clearing the listener stops a pending collapse listener from setting the frame
                // to GONE once this fade-in ends.
                contentLayout.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(null)

            } else {
                expandCollapseIcon.setImageResource(R.drawable.baseline_expand_more_24)

                // The frame becomes GONE only when the fade ends, so it stays visible while
                // fading.
                contentLayout.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            contentLayout.visibility = View.GONE
                        }
                    })
            }
        }

        contentLayout.addView(actionView)

        return contentView
    }
}
