/*
 * Supplies a new default automatic transition each time it is invoked.
 */
package com.meltarix.portal.android.mail.compose

import androidx.transition.AutoTransition

internal object ComposeActivityComposeOutTransitionClosure2 : () -> AutoTransition {
    override fun invoke(): AutoTransition = AutoTransition()
}
