/*
 * Counts down in 100 ms steps and writes the remaining millis into the fragment's
 * untilShowTimeLeft.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.os.CountDownTimer

import timber.log.Timber

internal class DurationSinceInitTimeOutCounter(
    millisInFuture: Long,
    private val fragment: PermissionPlayOutDialogFragment
) : CountDownTimer(millisInFuture, 100) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.untilShowTimeLeft = millisUntilFinished
        Timber.v("PPP show counter ticking - %s ms remaining", millisUntilFinished)
    }

    /**
     * On expiry it hides the blocking progress, logs the triggering use case, shows a debug toast
     * and removes the fragment.
     */
    override fun onFinish() {
        Timber.v("PPP show counter finished")
        fragment.hidePPPForceModeBlockingProgress()
        Timber.v("durationSinceInit timeout reached for PPP triggered by ${fragment.usecase}")
        fragment.showToastIfDebug("durationSinceInit timeout reached")
        fragment.removeFromFragmentManager()
    }
}
