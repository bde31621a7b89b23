/*
 * Wraps a channel and one ConstraintSet as a callback that offers that set without suspending; a
 * rejected send is ignored.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSender(private val channel: Channel<ConstraintSet>, private val constraintSet: ConstraintSet) :
    () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
