package com.meltarix.portal.ui.permissionPlayOut

import android.os.CountDownTimer

import com.meltarix.portal.tracking.MailTrackerSections

import timber.log.Timber

/**
 * Timer that closes the PPP layer once its maximum show time is reached.
 * @param counterTime The number of millis in the future from the call
 *   to [start] until the countdown is done and [onFinish]
 *   is called.
 * @param fragment permissionPlayOutDialogFragment.
 */
class PermissionPlayOutDialogFragmentInitShowTimeoutCounterClosure internal constructor(
    counterTime: Long,
    private val fragment: PermissionPlayOutDialogFragment,
) : CountDownTimer(counterTime, 1000L) {

    /**
     * Ticks run once per second, so showTimeLeft can lag by up to about a second when this fires.
     */
    override fun onFinish() {
        Timber.v("Remove PermissionPlayOutDialogFragment counter finished")

        fragment.tracker.callTracker(
            fragment.accountId,
            MailTrackerSections.PPP_LAYER_MAX_SHOW_TIME_REACHED,
            "permtype=${fragment.pppSettings.forcePermissionLayer}&permmode=${fragment.pppSettings.pppMode}",
        )

        Timber.v("show timeout reached for PPP triggered by ${fragment.usecase}")
        fragment.showToastIfDebug("show timeout reached")
        fragment.removeFromFragmentManager()
    }

    override fun onTick(millisUntilFinished: Long) {
        // No logging here, unlike the shorter 100 ms timers.
        fragment.showTimeLeft = millisUntilFinished
    }
}
