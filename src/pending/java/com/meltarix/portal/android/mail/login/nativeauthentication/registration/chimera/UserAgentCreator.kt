/*
 * Builds an app-specific user agent by appending a bracketed tag to a given system user agent. The
 * tag holds an app name from a string resource and the installed version name. The combined string
 * is built on the first call and cached for later calls.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.registration.chimera

import android.content.Context
import android.content.pm.PackageManager
import com.meltarix.portal.android.mail.mailutils.R
import dagger.Reusable
import java.util.Locale
import timber.log.Timber

@Reusable
class UserAgentCreator(context: Context) {
    private val packageManager = context.packageManager
    private val packageName = context.packageName
    private val xUiAppHeader = context.getString(R.string.xuiapp)

    private var appSpecificUserAgentString: String? = null

    private fun getVersionNameFromPackageManager(): String {
        return try {
            packageManager.getPackageInfo(packageName, 0)
                .versionName ?: throw PackageManager.NameNotFoundException("Version name is null")
        } catch (exception: PackageManager.NameNotFoundException) {
            Timber.w(exception, "Package not found")
            "0.0"
        }
    }

    private fun generateUserAgentAppendix(
        appName: String,
        appVersion: String
    ): String {
        // Locale.US keeps the formatting the same regardless of the device locale. For example,
        // name "X" and version "1.2" yield "[APPNME/X;APPVS/1.2;APPTNME/andall]".
        return String.format(
            Locale.US,
            "[APPNME/%s;APPVS/%s;APPTNME/andall]",
            appName,
            appVersion
        )
    }

    fun getAppSpecificUserAgent(systemUserAgent: String): String {
        // The value is cached after the first call, so later calls ignore their systemUserAgent
        // argument and return the first result.
        if (appSpecificUserAgentString == null) {
            appSpecificUserAgentString = "$systemUserAgent ${
                generateUserAgentAppendix(
                    xUiAppHeader,
                    getVersionNameFromPackageManager()
                )
            }"

            Timber.v("Generated app specific user-agent %s", appSpecificUserAgentString)
        }

        return appSpecificUserAgentString!!
    }
}
