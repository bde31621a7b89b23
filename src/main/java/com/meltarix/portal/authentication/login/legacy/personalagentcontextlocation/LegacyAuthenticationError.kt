/*
 * Maps the numeric status header of the legacy location response to a known error, then turns that
 * error into a LoginException; INVALID_AUTHENTICATION and USER_LOCKED share first argument 0,
 * while UNKNOWN uses 1.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation

import com.meltarix.portal.android.lib.LoginException
import timber.log.Timber

enum class LegacyAuthenticationError(val code: Int) {

    INVALID_AUTHENTICATION(20),
    USER_LOCKED(21),
    UNKNOWN(1);

    fun asLoginException(): LoginException = when (this) {
        INVALID_AUTHENTICATION -> LoginException(0, code)
        USER_LOCKED -> LoginException(0, code)
        UNKNOWN -> LoginException(1, code)
    }

    companion object {
        /**
         * Null or blank yields null, meaning no error; any other value yields an error, e.g. "21"
         * gives USER_LOCKED, while "7" or "abc" (parsed as -1) gives UNKNOWN.
         */
        fun from(statusHeader: String?): LegacyAuthenticationError? {
            if (statusHeader.isNullOrBlank()) {
                return null
            }

            val errorCode = try {
                statusHeader.toInt()
            } catch (e: NumberFormatException) {
                Timber.i(e, "Could not parse status header")
                -1
            }

            return when (errorCode) {
                INVALID_AUTHENTICATION.code -> INVALID_AUTHENTICATION
                USER_LOCKED.code -> USER_LOCKED
                else -> UNKNOWN
            }
        }
    }
}
