/*
 * Defines the action states of security verification, each fixing which tracker section records
 * its impression and which records back navigation. WarningInfo and LoginBlocked carry display
 * text; LoginConfirmed is one shared object with no data. Because these extend
 * SecurityVerificationState, a when over that interface can handle them in one branch.
 */
package com.meltarix.portal.android.securityverification.ui

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.securityverification.tracking.TrackerSections

sealed interface SecurityVerificationActionsState : SecurityVerificationState {

    val impressionTracker: TrackerSection

    val backNavigationTracker: TrackerSection

    /**
     * The tracker values are body properties, so data-class equals and copy consider only
     * userName, brand and loginDescription.
     */
    data class WarningInfo(
        val userName: String,
        val brand: String,
        val loginDescription: String = "",
    ) : SecurityVerificationActionsState {

        override val impressionTracker: TrackerSection = TrackerSections.PI_INFO

        override val backNavigationTracker: TrackerSection = TrackerSections.CLICK_BACK_IN_INFO
    }

    data class LoginBlocked(
        val brand: String,
    ) : SecurityVerificationActionsState {

        override val impressionTracker: TrackerSection = TrackerSections.PI_BLOCKED

        override val backNavigationTracker: TrackerSection = TrackerSections.CLICK_BACK_IN_BLOCKED
    }

    object LoginConfirmed : SecurityVerificationActionsState {

        override val impressionTracker: TrackerSection = TrackerSections.PI_CONFIRMED

        override val backNavigationTracker: TrackerSection = TrackerSections.CLICK_BACK_IN_CONFIRMED
    }
}
