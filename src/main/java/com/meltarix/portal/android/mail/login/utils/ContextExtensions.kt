/*
 * Builds the app-specific user agent from the given system user agent, always using the
 * application context rather than the receiver.
 */
package com.meltarix.portal.android.mail.login.utils

import android.content.Context
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.webview.UserAgentCreator

@ExcludeFromJacocoGeneratedReport
@Suppress("MaxLineLength")
fun Context.getUserAgent(systemUserAgent: String): String {
    return UserAgentCreator(applicationContext).getAppSpecificUserAgent(systemUserAgent)
}
