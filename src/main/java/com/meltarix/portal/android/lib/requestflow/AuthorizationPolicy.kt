package com.meltarix.portal.android.lib.requestflow

/**
 * An authorization policy decides whether a request was successful or an authorization problem has been appeared.
 */
fun interface AuthorizationPolicy {

    /**
     * Returning false makes the flow invalidate the token and retry once.
     */
    fun isAuthorized(statusCode: Int): Boolean

    companion object Default : AuthorizationPolicy {

        /**
         * Only 401 and 403 count as unauthorized; every other code, including 5xx, passes.
         */
        override fun isAuthorized(statusCode: Int): Boolean =
            statusCode != 401 &&
                statusCode != 403
    }
}
