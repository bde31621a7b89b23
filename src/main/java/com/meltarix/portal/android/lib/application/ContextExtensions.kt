/*
 * Reads a package's version name through the PackageManager, either as a non-blank string or
 * parsed into a SemVersion, and builds a WebViewUserAgent from web settings and the application
 * context; an unknown package is logged and yields null.
 */
package com.meltarix.portal.android.lib.application

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.WebSettings
import com.meltarix.portal.android.lib.network.headers.WebViewUserAgent
import timber.log.Timber

@JvmOverloads
fun Context.appVersion(packageName: String = this.packageName): String? {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // Null, empty or blank names become null.
        packageInfo.versionName.takeIf { !it.isNullOrBlank() }
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e, "Package not found")
        null
    }
}

//Note: This version is formatted as semantic version. Thus it will contain up to three version parts divided by a dot.
@JvmOverloads
fun Context.getSemVersion(packageName: String = this.packageName): SemVersion? {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // A null or invalid version name yields null instead of throwing.
        packageInfo.versionName
            ?.asSemVersion()
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e, "Package not found")
        null
    }
}

fun Context.getWebViewUserAgent(webSettings: WebSettings): WebViewUserAgent =
    WebViewUserAgent.from(webSettings, applicationContext)
