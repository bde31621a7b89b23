/*
 * Supplies the web app user agent by delegating to UserAgentCreator, so it shares that creator's
 * cached first result.
 */
package com.meltarix.portal.android.mail.login.registration.chimera

import android.content.Context
import com.meltarix.portal.android.lib.rest.HeaderProvider

class WebAppHeaderProvider(context: Context?, private val userAgentCreator: UserAgentCreator) : HeaderProvider(context!!) {
    fun generateWebAppUserAgent(defaultUserAgent: String) : String =
        userAgentCreator.getAppSpecificUserAgent(defaultUserAgent)
}
