package com.meltarix.portal.android.mail.compose

import androidx.transition.AutoTransition
import androidx.transition.Transition

/**
 * Adds a listener to automatically call the specified action when a transition ends.
 *
 * @param onTransitionEnd The action to execute on transition end.
 */
fun AutoTransition.doOnEnd(onTransitionEnd: () -> Unit) {
    // Only the end callback is forwarded; a cancelled transition never calls onTransitionEnd.
    val listener = object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            onTransitionEnd()
        }

        override fun onTransitionCancel(transition: Transition) {}

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}

        override fun onTransitionStart(transition: Transition) {}
    }
    // The listener is never removed, so every call adds one more action that runs on each later
    // end of this transition.
    addListener(listener)
}
