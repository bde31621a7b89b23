/*
 * Drives a fast-scroll handle with two collaborators: a visibility manager that shows and hides
 * it, and a HandleAnimationManager that plays the grab and release animators. The isGrabbed flag
 * is set while the handle is held. It stops a scroll that ends during the hold from hiding the
 * handle, so only the release hides it then. HandleAnimationManager is built through its Builder,
 * and an animator left unset stays 0 and is skipped.
 */
package com.meltarix.portal.android.onlinestorage.widget.scrollbar

import android.animation.AnimatorInflater
import android.view.View
import androidx.annotation.AnimatorRes
import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager

/**
 * Handle of the fast scroller: visible while the list scrolls or the handle is held, with its own
 * grab and release animations.
 */
class CustomHandleBehavior(
    private val visibilityManager: VisibilityAnimationManager,
    private val grabManager: HandleAnimationManager,
) : ViewBehavior {

    private var isGrabbed = false

    override fun onHandleGrabbed() {
        isGrabbed = true
        visibilityManager.show()
        grabManager.onGrab()
    }

    override fun onHandleReleased() {
        isGrabbed = false
        visibilityManager.hide()
        grabManager.onRelease()
    }

    override fun onScrollStarted() {
        visibilityManager.show()
    }

    override fun onScrollFinished() {
        // If the handle is held when scrolling stops, it stays visible and onHandleReleased hides
        // it later.
        if (!isGrabbed) visibilityManager.hide()
    }

    /**
     * The constructor is private, so an instance is created only through Builder.build.
     */
    class HandleAnimationManager private constructor(
        private val handle: View,
        @AnimatorRes private val grabAnimator: Int,
        @AnimatorRes private val releaseAnimator: Int,
    ) {
        fun onGrab() = play(grabAnimator)

        fun onRelease() = play(releaseAnimator)

        private fun play(@AnimatorRes animator: Int) {
            // The value 0 is the Builder default for an animator that was never set, so nothing is
            // inflated or played.
            if (animator == 0) return
            // Each call inflates a new Animator from the resource and points it at the handle
            // before starting it.
            AnimatorInflater.loadAnimator(handle.context, animator).apply {
                setTarget(handle)
                start()
            }
        }

        class Builder(private val handle: View) {
            private var grabAnimator = 0
            private var releaseAnimator = 0

            fun withGrabAnimator(@AnimatorRes animator: Int) = apply { grabAnimator = animator }

            fun withReleaseAnimator(@AnimatorRes animator: Int) = apply { releaseAnimator = animator }

            fun build() = HandleAnimationManager(handle, grabAnimator, releaseAnimator)
        }
    }
}
