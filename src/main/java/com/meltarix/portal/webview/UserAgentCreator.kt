/*
 * Appends a bracketed app tag, built from a string resource and the installed version name, to a
 * system user-agent string. The result is built on the first getAppSpecificUserAgent call and
 * cached, so later calls return it unchanged whatever systemUserAgent they pass.
 */
package com.meltarix.portal.webview

import android.content.Context
import android.content.pm.PackageManager
import com.meltarix.portal.android.mail.mailutils.R
import java.util.Locale
import timber.log.Timber

class UserAgentCreator(context: Context) {

    private val packageManager: PackageManager = context.packageManager
    private val packageName: String = context.packageName
    private val xUiAppHeader: String = context.getString(R.string.xuiapp)
    private var appSpecificUserAgentString: String? = null

    /**
     * Falls back to "0.0" when the package lookup fails or reports no version name.
     */
    private val versionNameFromPackageManager: String
        get() = try {
            packageManager.getPackageInfo(packageName, 0).versionName
                ?: throw PackageManager.NameNotFoundException("Version name is null")
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.w(e, "Package not found")
            "0.0"
        }

    private fun generateUserAgentAppendix(appName: String, appVersion: String): String {
        // With version 1.2 and resource value X this yields [APPNME/X;APPVS/1.2;APPTNME/andall].
        return String.format(
            Locale.US,
            "[APPNME/%s;APPVS/%s;APPTNME/andall]",
            appName,
            appVersion
        )
    }

    fun getAppSpecificUserAgent(systemUserAgent: String): String {
        // Built once and cached for all later calls
        if (appSpecificUserAgentString == null) {
            appSpecificUserAgentString =
                "$systemUserAgent ${generateUserAgentAppendix(
                    xUiAppHeader,
                    versionNameFromPackageManager,
                )}"
            Timber.v("Generated app specific user-agent %s", appSpecificUserAgentString)
        }

        // This is non-null here because the branch above assigns it whenever it was null.
        return appSpecificUserAgentString!!
    }
}
