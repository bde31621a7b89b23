/*
 * Turns a generic login error code into both a tracking string and a localized message, so
 * implementers supply only errorCode.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.authentication.R
import com.meltarix.portal.authentication.login.GenericErrorCodes

internal interface GeneralErrorMessage : ErrorMessage, TrackingError {
    val errorCode: GenericErrorCodes

    /**
     * Tracking uses the bare numeric code, e.g. code 42 gives "42".
     */
    override val trackingInfo
        get() = errorCode.code.toString()

    /**
     * The same code text fills the generic message's format argument.
     */
    override fun getMessage(context: Context): String = context.getString(
        R.string.login_error_auth_grant_error_generic_message,
        errorCode.code.toString()
    )
}
