/*
 * Reads installed package versions and builds a partial-height Custom Tabs intent tied to a Chrome
 * variant that supports partial tabs. getVersionName returns null for a package that is not
 * installed, and getMajorVersion builds on it. The intent builder returns null when the browser
 * lookup finds nothing or the found variant has no package name.
 */
package com.meltarix.portal.android.lib.browser

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import timber.log.Timber

internal fun PackageManager.getVersionName(packageName: String): String? {
    return try {
        getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

fun PackageManager.getMajorVersion(packageName: String): Int? {
    return try {
        // Keeps the text before the first dot, so "120.0.6099.43" gives 120, while a name without
        // a leading number, such as "beta", gives null.
        getVersionName(packageName)
            ?.substringBefore('.')
            ?.toIntOrNull()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

@JvmOverloads
fun PackageManager.getPartialCustomTabIntent(
    uri: Uri,
    heightPx: Int,
    activityHeightResizeBehavior: Int = CustomTabsIntent.ACTIVITY_HEIGHT_FIXED,
    shareState: Int = CustomTabsIntent.SHARE_STATE_DEFAULT
):  Intent? {
    val chromeBrowserWithPartialTabSupport =
        ChromeBrowserVariant.getInstalledChromeBrowserWithPartialTabSupport(this)
            ?: return null

    Timber.v(
        "Partial custom tab will be launched with ${chromeBrowserWithPartialTabSupport.name} Chrome version: ${
            getVersionName(
                chromeBrowserWithPartialTabSupport.packageName
            )
        }")

    val packageName = chromeBrowserWithPartialTabSupport.packageName ?: return null

    val intent = CustomTabsIntent
        .Builder()
        .setInitialActivityHeightPx(heightPx, activityHeightResizeBehavior)
        .setShareState(shareState)
        .build().intent
    intent.data = uri
    // Setting the package limits the intent to the chosen browser, so another default browser
    // cannot open it.
    intent.`package` = packageName

    return intent
}
