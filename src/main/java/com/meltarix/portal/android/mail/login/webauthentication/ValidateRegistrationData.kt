/*
 * Checks registration parameters and returns the email address. If the address is missing, empty
 * or not a String, it returns a REJECT_UNKNOWN failure, which is also passed to reportException.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import com.meltarix.portal.android.mail.login.application.ReportException
import timber.log.Timber

class ValidateRegistrationData(
    private val reportException: ReportException
) {

    operator fun invoke(params: Map<String, Any>): Result<String> {
        // The safe cast gives null for a value that is not a String, so that value fails the same
        // way as a missing key.
        val userName = params[PARAM_EMAIL_ADDRESS] as? String

        if (userName.isNullOrEmpty()) {
            val exception = IllegalArgumentException("REJECT_UNKNOWN")
            reportException(exception, "Email required")
            return Result.failure(exception)
        }

        Timber.i("Received registration user data: $userName")
        return Result.success(userName)
    }

    companion object {
        private const val PARAM_EMAIL_ADDRESS = "eMailAddress"

        const val REJECT_UNKNOWN = "REJECT_UNKNOWN"
    }
}
