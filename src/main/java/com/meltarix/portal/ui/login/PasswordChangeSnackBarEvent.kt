/*
 * Event value holding a ChangePasswordStatus, with optional showLength (default 0) and exception
 * (default null).
 */
package com.meltarix.portal.ui.login

import com.meltarix.portal.authentication.login.ChangePasswordStatus
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantException

data class PasswordChangeSnackBarEvent(
    val eventType: ChangePasswordStatus,
    val showLength: Int = 0,
    val exception: AuthorizationCodeGrantException? = null
)
