package com.meltarix.portal.android.lib.network.headers

/**
 * [UserAgentProvider] provides a default user agent or the one set in the system properties by
 * [System.getProperty]
 * It uses fixed system property "http.agent" with a default value of "Android"
 */
public class UserAgentProvider {

    /**
     * Falls back to "Android" when the system property is not set.
     */
    public fun computeUserAgent(): String = System.getProperty(KEY, DEF)

    public companion object {
        private const val KEY = "http.agent"
        private const val DEF = "Android"
    }
}
