package com.meltarix.portal.android.lib.rest

/**
 * Provides the user agent over the system property.
 */
class UserAgentProvider {
    /**
     * When "http.agent" is not set the result is "Android".
     */
    fun computeUserAgent(): String? {
        return System.getProperty(KEY, DEF)
    }

    companion object {
        private const val KEY = "http.agent"
        private const val DEF = "Android"
    }
}
