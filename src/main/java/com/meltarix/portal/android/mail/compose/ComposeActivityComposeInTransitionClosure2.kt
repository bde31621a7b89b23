/*
 * Returns a new transition set that animates bounds first and then fades.
 */
package com.meltarix.portal.android.mail.compose

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

internal object ComposeActivityComposeInTransitionClosure2 : () -> TransitionSet {
    override fun invoke(): TransitionSet {
        return TransitionSet()
            .apply {
                // Without sequential ordering both transitions would run together, which is the
                // set's default.
                ordering = TransitionSet.ORDERING_SEQUENTIAL
                addTransition(ChangeBounds())
                addTransition(Fade())
            }
    }
}
