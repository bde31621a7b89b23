package com.meltarix.portal.ui.settings

import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.tracking.MailTrackerSections
import dagger.Reusable

/**
 * Holds logic, that has to do with tracking settings page actions and that shouldn't be paired with any fragment or
 * activity.
 *
 * @param tracker is an instance of [Tracker] for tracking various aspects of the app.
 *
 * @constructor Constructor with DI.
 */
@Reusable
class SettingsTrackerHelper(
    private val tracker: Tracker
) {

    /**
     * Sends the settings overview event through the account independent tracker, so no account is
     * attached.
     */
    fun trackSettingsOverview() {
        tracker.callAccountIndependentTracker(MailTrackerSections.SETTINGS_OVERVIEW)
    }
}
