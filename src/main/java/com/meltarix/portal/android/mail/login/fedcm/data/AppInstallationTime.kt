/*
 * Reports when the named package was first installed on the device, in milliseconds since the
 * epoch, read through the supplied PackageManager.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import android.content.pm.PackageManager
import android.os.Build

class AppInstallationTime(
    val packageName: String,
    private val pm: PackageManager
) {

    fun getValue(): Long {
        // API 33 added the PackageInfoFlags overload, so older releases use the deprecated
        // int-flag call; both throw NameNotFoundException, uncaught here, for an unknown package.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).firstInstallTime
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, 0).firstInstallTime
        }
    }
}
