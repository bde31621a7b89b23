/*
 * Reads this app's own version code from the package manager; if the package lookup fails, it logs
 * the error and returns 0.
 */
package com.meltarix.portal.helper

import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber

class VersionCodeProvider(
    private val context: Context,
) {
    fun provideVersionCode(): Int =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (exception: PackageManager.NameNotFoundException) {
            Timber.e(exception, "didn't find the package")
            // Callers receive 0 instead of an exception.
            0
        }
}
