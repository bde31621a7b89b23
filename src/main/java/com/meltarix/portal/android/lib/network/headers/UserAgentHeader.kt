/*
 * Models a User-Agent header that must not be blank; its factory reads a stored user agent and
 * prepends the X-UI-APP value, failing when nothing usable is stored.
 */
package com.meltarix.portal.android.lib.network.headers

import android.content.Context
import com.meltarix.portal.android.lib.network.headers.pref.UserAgentSharedPrefs

/**
 * Value object representing USER-AGENT header
 *
 * Format: <base xui app header> <user agent provided by device>
 */
@JvmInline
public value class UserAgentHeader(public val value: String) {
    init {
        require(value.isNotBlank()) { "Wrong User-Agent header: $value" }
    }

    public class Factory internal constructor(
        private val prefs: UserAgentSharedPrefs
    ) {
        internal constructor(context: Context, userAgentProvider: UserAgentProvider) :
            this(UserAgentSharedPrefs(context, userAgentProvider))

        public fun create(xuiAppHeader: String): UserAgentHeader {
            // Throws IllegalStateException on null or blank; e.g. "app/1.0" and stored "Android"
            // give "app/1.0 Android".
            return prefs.getUserAgent()
                ?.takeIf { it.isNotBlank() }
                ?.let { UserAgentHeader("$xuiAppHeader ${it}") }
                ?: error("User agent is null or blank")
        }
    }
}
