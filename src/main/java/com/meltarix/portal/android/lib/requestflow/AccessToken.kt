/*
 * Holds a token string with its expiry time and yields it with a "Bearer " prefix.
 */
package com.meltarix.portal.android.lib.requestflow

class AccessToken(
    val token: String,
    val expirationTimeMillisUnixEpoch: Long,
    private val expirationMarginMillis: Long = 10_000L
) {

    val bearerToken: String
        get() = ACCESS_TOKEN_PREFIX + token

    fun isExpired(currentTimeMillis: Long): Boolean {
        // The margin moves expiry earlier: with expiry 60000 and margin 10000, this returns true
        // from 50000 on.
        return currentTimeMillis >= expirationTimeMillisUnixEpoch - expirationMarginMillis
    }

    companion object {

        private const val ACCESS_TOKEN_PREFIX = "Bearer "
    }
}
