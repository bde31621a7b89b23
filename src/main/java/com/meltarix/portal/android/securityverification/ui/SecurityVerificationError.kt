/*
 * Lists the failures of the security verification flow. Each pairs a string resource to show with
 * a label for tracking, and every entry keeps the generic error message.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.annotation.StringRes

import com.meltarix.portal.android.securityverification.R

enum class SecurityVerificationError(
    @StringRes val messageResId: Int = R.string.security_notification_generic_error,
    val trackingErrLabel: String,
) {
    CHANGE_PASSWORD_ERROR(
        trackingErrLabel = "errtype=ChangePasswordError",
    ),
    FETCH_METADATA_ERROR(
        trackingErrLabel = "errtype=FetchMetadata",
    ),
    CONFIRM_LOGIN_ERROR(
        trackingErrLabel = "errtype=ConfirmLogin",
    ),
    BLOCK_LOGIN_ERROR(
        trackingErrLabel = "errtype=BlockLogin",
    ),
}
