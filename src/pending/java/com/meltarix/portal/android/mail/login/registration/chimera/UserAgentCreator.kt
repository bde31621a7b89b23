/*
 * Builds a user agent by appending an app tag to a system user agent, and caches the result from
 * the first call. The tag holds a name from a string resource and the installed version.
 */
package com.meltarix.portal.android.mail.login.registration.chimera

import android.content.Context
import android.content.pm.PackageManager
import com.meltarix.portal.android.mail.mailutils.R
import dagger.Reusable
import timber.log.Timber
import java.util.Locale

@Reusable
class UserAgentCreator(context: Context) {

    private var appSpecificUserAgentString: String? = null
    private val packageManager: PackageManager = context.packageManager
    private val packageName: String = context.packageName
    private val xUiAppHeader: String = context.getString(R.string.xuiapp)

    private fun getVersionNameFromPackageManager(): String =
        try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package falls back to version "0.0".
            Timber.w(e, "Package not found")
            "0.0"
        }

    /**
     * Locale.US keeps the formatting the same whatever the device locale.
     */
    private fun generateUserAgentAppendix(appName: String, appVersion: String) =
        String.format(Locale.US, "[APPNME/%s;APPVS/%s;APPTNME/andall]", appName, appVersion)

    fun getAppSpecificUserAgent(systemUserAgent: String): String {
        // The cache ignores later arguments, so the first systemUserAgent passed is kept for every
        // later call on this instance. Example: "Mozilla/5.0" with name X and version 1.2 gives
        // "Mozilla/5.0 [APPNME/X;APPVS/1.2;APPTNME/andall]".
        if (appSpecificUserAgentString == null) {
            appSpecificUserAgentString =
                systemUserAgent + " " + generateUserAgentAppendix(
                    xUiAppHeader,
                    getVersionNameFromPackageManager()
                )
            Timber.v("Generated app specific user-agent %s", appSpecificUserAgentString)
        }
        return appSpecificUserAgentString!!
    }
}
