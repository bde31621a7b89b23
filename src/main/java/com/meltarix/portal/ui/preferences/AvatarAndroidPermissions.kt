/*
 * Checks runtime permissions against an application context and decides whether a permission
 * rationale should be shown. Instance methods answer grant state through ContextCompat, while the
 * companion's static helpers take an Activity because rationale checks need one.
 */
package com.meltarix.portal.ui.preferences

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class AvatarAndroidPermissions(
    private val appContext: Context,
) {
    fun isCameraPermissionGranted(): Boolean {
        return hasPermission(cameraPermission)
    }

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    companion object {

        const val cameraPermission = Manifest.permission.CAMERA

        @JvmStatic
        fun shouldShowRequestPermissionRationaleFor(activity: Activity, permission: String): Boolean {
            return shouldShowRequestPermissionRationaleForAny(activity, arrayOf(permission))
        }

        @JvmStatic
        fun shouldShowRequestPermissionRationaleForAny(activity: Activity, permissions: Array<String>): Boolean {
            // Returns true only when every listed permission wants a rationale, and the first one
            // that does not ends the loop with false. An empty array yields true.
            permissions.forEach {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it).not()) {
                    return false
                }
            }
            return true
        }
    }
}
