package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.ui.smartinbox.PermissionData

/**
 * Parent activity listener for onboarding fragments
 */
interface OnboardingActivityListener {

    /**
     * This method is called to determine when the bottom of scroll view is visible on the screen.
     *
     * @param smartInboxPermission data about smart inbox
     * @param onboardingPermissionFragmentInterface the function to perform if the bottom is visible.
     */
    fun registerBottomScrollListener(smartInboxPermission: PermissionData?, onboardingPermissionFragmentInterface: OnboardingPermissionFragmentInterface?)
}
