package com.meltarix.portal.util

import android.content.Context
import android.content.pm.PackageManager
import dagger.Reusable
import de.alritor.mobile.android.mail.R
import java.util.Locale
import timber.log.Timber

/**
 * Creates the user agent header to append to HTTP requests.
 *
 * @param context is an instance of [Context] for getting meta information from the app.
 *
 * @constructor Constructor with DI.
 */
@Reusable
class UserAgentCreator(context: Context) {

    private val packageManager: PackageManager = context.packageManager
    private val xUiAppHeader = context.getString(R.string.xuiapp)

    /**
     * Application package name.
     */
    private val packageName: String = context.packageName

    /**
     * Caches the generated user agent string.
     */
    private var appSpecificUserAgentString: String? = null

    private fun getVersionNameFromPackageManager(): String {
        return try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)

            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure the version falls back to "0.0" rather than failing the user agent.
            Timber.w(e, "Package not found")
            "0.0"
        }
    }

    /**
     * Returns the user agent appendix we need to send along with our HTTP-Header
     * `User-Agent`. Example:
     * [APPNME/<app name>;APPVS/<version>;APPTNME/andall]
     *
     * @return the user agent string that contains the application name and version
     */
    private fun generateUserAgentAppendix(appName: String, appVersion: String): String {
        // Locale.US keeps the formatting independent of the device locale.
        return String.format(Locale.US, "[APPNME/%s;APPVS/%s;APPTNME/andall]", appName, appVersion)
    }

    /**
     * Returns the app specific user agent which consists of the parameter
     * systemUserAgent and the app specific addon / appendix.
     *
     * @param systemUserAgent the Android system user agent
     * @return the app specific user agent
     */
    fun getAppSpecificUserAgent(systemUserAgent: String): String {
        // The first call fixes the result, so a later systemUserAgent is ignored and the cached
        // value is returned unchanged.
        if (appSpecificUserAgentString == null) {
            // For example, "Dalvik/2.1.0" with app name "X" and version "7.1" gives "Dalvik/2.1.0
            // [APPNME/X;APPVS/7.1;APPTNME/andall]".
            appSpecificUserAgentString = systemUserAgent + " " +
                    generateUserAgentAppendix(xUiAppHeader, getVersionNameFromPackageManager())
            Timber.v("Generated app specific user-agent %s", appSpecificUserAgentString)
        }
        // Not null here because the branch above assigns it whenever it was null.
        return appSpecificUserAgentString!!
    }
}
