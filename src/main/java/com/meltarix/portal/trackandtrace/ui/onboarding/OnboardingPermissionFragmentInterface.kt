package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType

/**
 * Fragment interface to expose the permission type
 */
interface OnboardingPermissionFragmentInterface {
    /**
     * The permission this onboarding page is for.
     */
    val permissionType: PermissionType
}
