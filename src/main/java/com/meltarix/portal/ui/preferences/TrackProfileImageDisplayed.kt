/*
 * Reports the profile image display to the avatar view model's tracker, using the fixed
 * account-settings section constant.
 */
package com.meltarix.portal.ui.preferences

import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModel

/**
 * Tracks that the profile image is displayed.
 */
fun trackProfileImageDisplayed(viewModel: AccountSettingsAvatarViewModel) {
    viewModel.callTracker(MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_DISPLAYED)
}
