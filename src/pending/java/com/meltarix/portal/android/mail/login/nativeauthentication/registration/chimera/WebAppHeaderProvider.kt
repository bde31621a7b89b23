/*
 * Gives web app requests the app-specific user agent by delegating to UserAgentCreator. A null
 * context throws at construction because of !!.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.registration.chimera

import android.content.Context
import com.meltarix.portal.android.lib.rest.HeaderProvider

class WebAppHeaderProvider(
    context: Context?,
    private val userAgentCreator: UserAgentCreator
) : HeaderProvider(context!!) {

    fun generateWebAppUserAgent(defaultUserAgent: String): String {
        return userAgentCreator.getAppSpecificUserAgent(defaultUserAgent)
    }
}
