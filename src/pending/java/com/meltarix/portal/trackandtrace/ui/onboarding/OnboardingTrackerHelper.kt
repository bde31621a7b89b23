/*
 * Sends onboarding opt-in tracking events to the injected Tracker, choosing its labelled or
 * label-less call by whether the label is blank. One overload builds the tracker section from a
 * format string and a pixel name chosen per permission type. The other overload takes a section
 * that is already built.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.tracking.MailTrackerHelper
import dagger.Reusable

@Reusable
class OnboardingTrackerHelper(val trackerHelper: Tracker) {

    /**
     * The label is blank when it is empty or only whitespace. A blank label goes to the
     * two-argument call, so it never reaches the tracker.
     */
    fun callTracker(accountId: Long, permissionType: PermissionType, pixelValue: String, label: String) {
        val item = getPixelName(permissionType)
        if (item != null) {
            when {
                label.isBlank() -> trackerHelper.callTracker(
                    accountId,
                    MailTrackerHelper.createTrackerSectionFromFormat(pixelValue, item)
                )
                else -> trackerHelper.callTracker(
                    accountId,
                    MailTrackerHelper.createTrackerSectionFromFormat(pixelValue, item),
                    label
                )
            }
        }
    }

    fun callTracker(accountId: Long, trackerSection: TrackerSection, label: String) {
        when {
            label.isBlank() -> trackerHelper.callTracker(accountId, trackerSection)
            else -> trackerHelper.callTracker(accountId, trackerSection, label)
        }
    }

    /**
     * This is an exhaustive when over PermissionType. A new enum constant needs a branch here and
     * in getPixelName.
     */
    fun getTrackingLabel(permissionType: PermissionType): String {
        return when (permissionType) {
            PermissionType.SI_SMART_INBOX -> "smartinboxoptin"
            PermissionType.SI_TRACK_AND_TRACE -> "shoppingoptin"
            PermissionType.SI_INTEREST_BASED_ADS -> "smartadoptin"
            PermissionType.SI_MANUAL -> "manualoptin"
        }
    }

    private fun getPixelName(permissionType: PermissionType): String? {
        val item = when (permissionType) {
            PermissionType.SI_SMART_INBOX -> "smartinboxoptin"
            // Track and trace is the only type whose pixel name (tntoptin) differs from its
            // tracking label (shoppingoptin).
            PermissionType.SI_TRACK_AND_TRACE -> "tntoptin"
            PermissionType.SI_INTEREST_BASED_ADS -> "smartadoptin"
            PermissionType.SI_MANUAL -> "manualoptin"
        }
        return item
    }
}
