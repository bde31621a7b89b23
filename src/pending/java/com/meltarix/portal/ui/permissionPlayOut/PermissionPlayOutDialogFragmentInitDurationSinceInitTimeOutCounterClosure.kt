package com.meltarix.portal.ui.permissionPlayOut

import android.os.CountDownTimer

import com.meltarix.portal.tracking.MailTrackerSections

import java.util.Locale

import timber.log.Timber

/**
 * Keeps track of the time that passed since the fragment in instantiated.
 * On finish, closes the PPP layer.
 *
 * @param millisInFuture The number of millis in the future from the call
 *   to [start] until the countdown is done and [onFinish]
 *   is called.
 * @param fragment permissionPlayOutDialogFragment.
 */
class PermissionPlayOutDialogFragmentInitDurationSinceInitTimeOutCounterClosure internal constructor(
    millisInFuture: Long,
    private val fragment: PermissionPlayOutDialogFragment,
) : CountDownTimer(millisInFuture, 100L) {

    /**
     * Order matters: the timeout is tracked and the force mode progress hidden before the fragment
     * removes itself.
     */
    override fun onFinish() {
        Timber.v("PPP show counter finished")
        // The network type name is lowercased with the default locale before it goes into the
        // tracking parameters.
        val connectionType = fragment.connectivityManagerWrapper.activeNetworkTypeName.lowercase(Locale.getDefault())

        fragment.tracker.callTracker(
            fragment.accountId,
            MailTrackerSections.PPP_LAYER_TIME_OUT_REACHED,
            "pppstep=pppshow&permtype=${fragment.pppSettings.forcePermissionLayer}" +
                "&permmode=${fragment.pppSettings.pppMode}&connectionType=$connectionType",
        )

        fragment.hidePPPForceModeBlockingProgress()

        Timber.v("durationSinceInit timeout reached for PPP triggered by ${fragment.usecase}")
        fragment.showToastIfDebug("durationSinceInit timeout reached")
        fragment.removeFromFragmentManager()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Refreshed every 100 ms, so untilShowTimeLeft always reflects the most recent tick.
        fragment.untilShowTimeLeft = millisUntilFinished
        Timber.v("PPP show counter ticking - %s ms remaining", millisUntilFinished)
    }
}
