package com.meltarix.portal.android.securityverification.ui

/**
 * Defines all the screens/states we can be
 */
sealed interface SecurityVerificationState {

    /**
     * Used for displaying the webview with the [changePasswordUrl]
     */
    data class ChangePassword(val changePasswordUrl: String) : SecurityVerificationState
}
