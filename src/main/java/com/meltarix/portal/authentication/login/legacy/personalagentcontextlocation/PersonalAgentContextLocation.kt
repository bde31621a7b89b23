/*
 * Wraps the Location header of a 302 response as a typed string, checking the status code, then
 * the status header, then the Location header, and throwing LoginException at the first check that
 * fails.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation

import com.meltarix.portal.android.lib.LoginException
import okhttp3.Response
import timber.log.Timber
import java.net.HttpURLConnection.HTTP_MOVED_TEMP

@JvmInline
value class PersonalAgentContextLocation(val value: String) {

    companion object {

        fun from(response: Response): PersonalAgentContextLocation {
            response.validateResponseCode()
            response.validateStatusHeader()
            return PersonalAgentContextLocation(response.tryGetLocationHeader())
        }

        private fun Response.tryGetLocationHeader(): String =
            header("Location") ?: throw LoginException(1)

        /**
         * Any non-blank status header aborts the login, even one with an unrecognised number,
         * since from then returns UNKNOWN.
         */
        private fun Response.validateStatusHeader() {
            val statusHeader = header("X-UI-Enhanced-Status")
            val legacyAuthenticationError = LegacyAuthenticationError.from(statusHeader)

            if (legacyAuthenticationError != null) {
                throw legacyAuthenticationError.asLoginException()
            }
        }

        /**
         * Only 302 passes; 200, 301 and 303 all fail here.
         */
        private fun Response.validateResponseCode() {
            if (code != HTTP_MOVED_TEMP) {
                Timber.e("unknown login error: %s", code)
                throw LoginException(1)
            }
        }
    }
}
