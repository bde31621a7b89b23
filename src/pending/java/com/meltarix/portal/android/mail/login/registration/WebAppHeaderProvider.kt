/*
 * Extends the shared header provider with a way to get the app-specific web user-agent.
 */
package com.meltarix.portal.android.mail.login.registration

import android.content.Context
import com.meltarix.portal.android.lib.rest.HeaderProvider

/**
 * The context must be non-null, because the !! throws otherwise.
 */
class WebAppHeaderProvider(context: Context?, private val userAgentCreator: UserAgentCreator) :
    HeaderProvider(context!!) {

    /**
     * Returns the app-specific user-agent
     */
    fun generateWebAppUserAgent(defaultUserAgent: String): String {
        return userAgentCreator.getAppSpecificUserAgent(defaultUserAgent)
    }
}
