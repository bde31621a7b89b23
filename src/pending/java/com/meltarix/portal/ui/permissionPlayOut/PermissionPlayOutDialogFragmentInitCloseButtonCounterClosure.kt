package com.meltarix.portal.ui.permissionPlayOut

import android.os.CountDownTimer

import timber.log.Timber

/**
 * Timer used to inform the close button when the delay ended.
 *
 * @param millisInFuture The number of millis in the future from the call
 *   to [start] until the countdown is done and [onFinish]
 *   is called.
 * @param fragment permissionPlayOutDialogFragment.
 */
class PermissionPlayOutDialogFragmentInitCloseButtonCounterClosure internal constructor(
    millisInFuture: Long,
    private val fragment: PermissionPlayOutDialogFragment,
) : CountDownTimer(millisInFuture, 100L) {

    /**
     * Zero marks the delay as fully elapsed before the close button animation starts.
     */
    override fun onFinish() {
        fragment.closeButtonDelayLeft = 0L
        fragment.startCloseButtonAnimation(fragment.closeButtonView)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Updated every 100 ms tick, so the stored remaining delay is at most about 100 ms stale.
        fragment.closeButtonDelayLeft = millisUntilFinished
        Timber.v("PPP close button counter ticking - %s ms remaining", millisUntilFinished)
    }
}
