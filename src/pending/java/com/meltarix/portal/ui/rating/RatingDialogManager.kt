/*
 * Shows the in-app rating dialog through the rating library's builder and gives that library both
 * its gating check and its event callbacks. displayRatingDialog builds a dialog only when the
 * remote RatingTypeConfigBlock allows it. It registers this object as the RatingDialogConstraints,
 * so the dialog can consult dialogHostConstraintsSatisfied. Each RatingCallback override forwards
 * one dialog event to its own account-independent tracking section.
 */
package com.meltarix.portal.ui.rating

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.rating.ui.RatingCallback
import com.meltarix.portal.android.rating.ui.RatingDialogBuilder
import com.meltarix.portal.android.rating.ui.RatingDialogConstraints
import com.meltarix.portal.android.rating.ui.RatingDialogFragment
import com.meltarix.portal.interception.InterceptionController
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RatingTypeConfigBlock
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.trackingcrashes.CrashManager

import dagger.Reusable

import de.alritor.mobile.android.mail.R

import java.util.concurrent.TimeUnit

/**
 * Triggers the rating dialog display and acts accordingly to user's specific respond.
 */
@Reusable
class RatingDialogManager(
    private val context: Context,
    private val crashManager: CrashManager,
    private val tracker: Tracker,
    private val ratingTypeConfigBlock: RatingTypeConfigBlock
) : RatingCallback, RatingDialogConstraints {

    /**
     * Seven days in milliseconds, 7 × 24 × 3,600,000 = 604,800,000, passed to hasCrashedSince as
     * the crash window.
     */
    private val timeoutAfterLastCrash: Long = TimeUnit.DAYS.toMillis(7)

    /**
     * This method will display the in-app rating dialog based on different constraints.
     *
     * @param fragmentManager used to display
     * @see .dialogHostConstraintsSatisfied
     */
    fun displayRatingDialog(fragmentManager: FragmentManager) {
        // When the remote config disallows the dialog, nothing is built or shown.
        if (ratingTypeConfigBlock.isRatingDialogAllowed) {
            val ratingDialogFragment = RatingDialogBuilder(
                context, context.getString(R.string.branded_app_name),
                context.getString(R.string.user_voice_url)
            )
                .setIconRes(R.drawable.ic_opt_in_icon_round)
                .setCancelable(true)
                .setRatingDialogConstraints(this@RatingDialogManager)
                .build()
            // build() may return null, and the tag lookup keeps a second dialog from being stacked
            // when one is already attached to this FragmentManager; in either case the call does
            // nothing.
            if (fragmentManager.findFragmentByTag(RatingDialogFragment.TAG) == null && ratingDialogFragment != null) {
                ratingDialogFragment.show(fragmentManager, RatingDialogFragment.TAG)
            }
        }
    }

    /**
     * Returns false when hasCrashedSince reports a crash for the seven-day window or any valid
     * interception exists, so either one suppresses the rating prompt; otherwise true.
     */
    override fun dialogHostConstraintsSatisfied(): Boolean {
        if (crashManager.hasCrashedSince(timeoutAfterLastCrash) || InterceptionController.areThereValidInterceptions()) {
            return false
        }
        return true
    }

    /**
     * Each event goes to the account-independent tracker, so it is not tied to a particular mail
     * account.
     */
    override fun onRatingDialogDisplayed() {
        tracker.callAccountIndependentTracker(MailTrackerSections.RATING_DIALOG_SHOWN)
    }

    /**
     * Positive maps to ACTION_NOW and negative to ACTION_FEEDBACK; swapping these changes what the
     * reported statistics mean.
     */
    override fun onRatingDialogPositiveButtonClicked() {
        tracker.callAccountIndependentTracker(MailTrackerSections.RATING_DIALOG_ACTION_NOW)
    }

    override fun onRatingDialogNegativeButtonClicked() {
        tracker.callAccountIndependentTracker(MailTrackerSections.RATING_DIALOG_ACTION_FEEDBACK)
    }

    override fun onRatingDialogNeutralButtonClicked() {
        tracker.callAccountIndependentTracker(MailTrackerSections.RATING_DIALOG_ACTION_CANCEL)
    }

    override fun onRatingDialogDismissed() {
        tracker.callAccountIndependentTracker(MailTrackerSections.RATING_DIALOG_ACTION_DISMISS)
    }
}
