/*
 * Counts down the close-button delay in 100 ms steps and stores the remaining millis on the
 * fragment; at the end it sets the delay to zero and starts the close-button animation.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.os.CountDownTimer

import timber.log.Timber

internal class CloseButtonCounter(
    millisInFuture: Long,
    private val fragment: PermissionPlayOutDialogFragment
) : CountDownTimer(millisInFuture, 100) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.closeButtonDelayLeft = millisUntilFinished
        Timber.v("PPP close button counter ticking - %s ms remaining", millisUntilFinished)
    }

    override fun onFinish() {
        fragment.closeButtonDelayLeft = 0
        fragment.startCloseButtonAnimation(fragment.closeButtonView)
    }
}
