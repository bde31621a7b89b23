/*
 * Builds a user-agent by appending an app tag, made from the xuiapp string and the installed
 * version name, to the system user-agent. The result is cached per instance.
 */
package com.meltarix.portal.android.mail.login.registration

import android.content.Context
import android.content.pm.PackageManager
import com.meltarix.portal.android.mail.mailutils.R
import dagger.Reusable
import java.util.Locale
import timber.log.Timber

@Reusable
class UserAgentCreator(context: Context) {
    private val packageManager: PackageManager = context.packageManager
    private val packageName: String = context.packageName
    private val xUiAppHeader = context.getString(R.string.xuiapp)

    private var appSpecificUserAgentString: String? = null

    private fun getVersionNameFromPackageManager(): String {
        return try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.w(e, "Package not found")
            "0.0"
        }
    }

    private fun generateUserAgentAppendix(appName: String, appVersion: String): String {
        // Locale.US keeps the formatting independent of the device locale.
        return String.format(Locale.US, "[APPNME/%s;APPVS/%s;APPTNME/andall]", appName, appVersion)
    }

    /**
     * Returns the system user-agent extended by the app name and version; the result is cached.
     */
    fun getAppSpecificUserAgent(systemUserAgent: String): String {
        // Only the first call builds the string, so a different systemUserAgent passed later is
        // ignored. Example: system Mozilla/5.0 (Linux), app name A and version 1.2 give
        // Mozilla/5.0 (Linux) [APPNME/A;APPVS/1.2;APPTNME/andall].
        if (appSpecificUserAgentString == null) {
            val userAgent = String.format(
                Locale.US,
                "%s %s",
                systemUserAgent,
                generateUserAgentAppendix(xUiAppHeader, getVersionNameFromPackageManager())
            )
            appSpecificUserAgentString = userAgent
            Timber.v("Generated app specific user-agent %s", appSpecificUserAgentString)
        }
        return checkNotNull(appSpecificUserAgentString)
    }
}
