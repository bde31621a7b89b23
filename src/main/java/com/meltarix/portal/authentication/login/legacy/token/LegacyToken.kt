/*
 * Holds a login token that always carries the mobiletoken prefix: from adds it to the raw body of
 * a 201 response, the init check enforces it, and getRawValue strips it again.
 */
package com.meltarix.portal.authentication.login.legacy.token

import okhttp3.Response
import timber.log.Timber
import java.net.HttpURLConnection

@JvmInline
value class LegacyToken(val value: String) {

    init {
        // Constructing from an unprefixed string throws IllegalArgumentException.
        require(value.startsWith(RECEIVED_TOKEN_PREFIX)) {
            "Legacy token must start with prefix!"
        }
    }

    /**
     * replace removes every occurrence of the prefix, not just the leading one.
     */
    fun getRawValue(): String = value.replace(RECEIVED_TOKEN_PREFIX, "")

    companion object {

        private const val RECEIVED_TOKEN_PREFIX = "urn:password:mobiletoken:"

        fun from(response: Response): LegacyToken? {

            if (response.code != HttpURLConnection.HTTP_CREATED) {
                Timber.e(
                    "Legacy token was not created, \nresponse code: ${response.code}" +
                        ", \nmessage: ${response.message}"
                )
                return null
            }

            // A null body returns null; an empty body still yields a token holding only the
            // prefix.
            return response.body
                ?.string()
                .let { token ->

                    if (token == null) {
                        Timber.e(
                            "Login token was created, but not found in response body, \nresponse code: ${response.code}" +
                                ", \nmessage: ${response.message}"
                        )
                        return null
                    }

                    LegacyToken("$RECEIVED_TOKEN_PREFIX$token")
                }
        }
    }
}
