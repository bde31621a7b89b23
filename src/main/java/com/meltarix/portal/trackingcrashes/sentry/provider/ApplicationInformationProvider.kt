/*
 * Reads the app's label, version and package details from the Context and its PackageManager, plus
 * the OS release string. Lookups that can fail log the error and fall back to "unknown", an empty
 * string or 0 instead of throwing.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import timber.log.Timber

class ApplicationInformationProvider(
    private val context: Context
) {
    /**
     * Uses the localized label resource when labelRes is nonzero, otherwise the non-localized
     * label, otherwise UNKNOWN. Any exception along the way is logged and also yields UNKNOWN.
     */
    fun getApplicationName(): String {
        return try {
            val applicationInfo = context.applicationInfo
            val labelRes = applicationInfo.labelRes
            return if (labelRes != 0) {
                context.getString(labelRes)
            } else applicationInfo.nonLocalizedLabel?.toString()
                ?: return UNKNOWN
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting application name.")
            UNKNOWN
        }

    }

    /**
     * Re-queried on every read, so versionName, versionCode and packageName each make their own
     * PackageManager call. Returns null when the package is not found.
     */
    private val packageInfo: PackageInfo?
        get() {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "Error getting package info.")
                null
            }
        }

    val versionName: String get() {
        return packageInfo?.versionName.orEmpty()
    }

    val versionCode: Int
        get() {
            return packageInfo?.versionCode ?: 0
        }

    val packageName: String get() {
        return packageInfo?.packageName.orEmpty()
    }

    val buildVersionRelease: String
        get() = Build.VERSION.RELEASE

    companion object {
        private const val UNKNOWN = "unknown"
    }
}
