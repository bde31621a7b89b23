/*
 * Keeps the dialog's configuration and reports tracking events to Tracker, tagging each event with
 * the config's campaign and variant.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.lifecycle.ViewModel

import com.meltarix.portal.android.mail.feedbackdialog.domain.FeedbackDialogConfig
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection

class FeedbackDialogViewModel(private val tracker: Tracker) : ViewModel() {

    /**
     * This must be set before track runs; otherwise reading it throws.
     */
    internal lateinit var feedbackDialogConfig: FeedbackDialogConfig

    fun track(trackerSection: TrackerSection, labels: String? = null) {
        // With campaign c, variant v and labels "x=1" the string is "campaign=c&variant=v&x=1"; a
        // null labels value is filtered out.
        listOf(
            "campaign=${feedbackDialogConfig.campaign}",
            "variant=${feedbackDialogConfig.variant}",
            labels
        )
            .filterNotNull()
            .joinToString("&")
            .also {
                tracker.callTracker(
                    feedbackDialogConfig.accountId,
                    trackerSection,
                    it,
                )
            }
    }
}
