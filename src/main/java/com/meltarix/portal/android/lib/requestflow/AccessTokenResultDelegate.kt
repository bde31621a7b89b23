/*
 * Turns an AccountManager result bundle into an AccessToken: a non-empty token is returned with an
 * expiry, a positive error code is mapped to a typed exception, and anything else fails with an
 * IllegalStateException.
 */
package com.meltarix.portal.android.lib.requestflow

import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.os.Bundle
import java.io.IOException

internal object AccessTokenResultDelegate {
    const val ERR_TOKEN_EMPTY = "unknown behavior, auth token is empty"
    const val ERR_BUNDLE_MISSING = "unknown behavior, bundle is missing"

    /**
     * Expiry example: with the clock at 1_000 and tokenTtlFallback 500, a bundle without
     * "android.accounts.expiry" gives 1_500.
     */
    fun parseAccessToken(bundle: Bundle, clock: Clock, tokenTtlFallback: Long): AccessToken {
        val token = bundle.getString(AccountManager.KEY_AUTHTOKEN)
        if (!token.isNullOrEmpty()) {
            return AccessToken(
                token = token,
                expirationTimeMillisUnixEpoch = bundle.getLong(
                    "android.accounts.expiry",
                    clock.currentTimeMillis + tokenTtlFallback,
                ),
            )
        }
        // The -1 default means a missing error code skips mapping and ends in
        // error(ERR_TOKEN_EMPTY).
        if (bundle.getInt(AccountManager.KEY_ERROR_CODE, -1) > 0) {
            throwFromError(
                bundle.getInt(AccountManager.KEY_ERROR_CODE),
                bundle.getString(AccountManager.KEY_ERROR_MESSAGE),
            )
        }
        error(ERR_TOKEN_EMPTY)
    }

    /**
     * Every branch throws; unknown codes become AuthenticatorException.
     */
    fun throwFromError(code: Int, message: String?): Nothing =
        when (code) {
            AccountManager.ERROR_CODE_NETWORK_ERROR -> throw IOException(message)
            AccountManager.ERROR_CODE_INVALID_RESPONSE -> throw AuthenticatorException(message)
            AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION -> throw UnsupportedOperationException(message)
            AccountManager.ERROR_CODE_BAD_ARGUMENTS -> throw IllegalArgumentException(message)
            else -> throw AuthenticatorException(message)
        }
}
