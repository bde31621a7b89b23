/*
 * Counts down how long the play-out stays shown, updating the fragment's remaining time each
 * second, and removes the fragment when time runs out.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.os.CountDownTimer

import timber.log.Timber

internal class ShowTimeoutCounter(
    millisInFuture: Long,
    private val fragment: PermissionPlayOutDialogFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.showTimeLeft = millisUntilFinished
    }

    /**
     * showTimeLeft is not reset to zero here; onFinish only logs, toasts and removes the fragment.
     */
    override fun onFinish() {
        Timber.v("Remove PermissionPlayOutDialogFragment counter finished")
        Timber.v("show timeout reached for PPP triggered by ${fragment.usecase}")
        fragment.showToastIfDebug("show timeout reached")
        fragment.removeFromFragmentManager()
    }
}
