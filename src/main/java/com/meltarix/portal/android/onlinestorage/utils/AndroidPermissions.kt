/*
 * Checks the app's storage and media permissions through the given context, picking which
 * permissions count as read and write from the device's API level once, when the companion is
 * initialized. The instance getters all go through hasPermission, which compares
 * ContextCompat.checkSelfPermission against PERMISSION_GRANTED. The read state turns the number of
 * granted read permissions into DENIED, LIMITED or GRANTED. Companion helpers take an Activity or
 * Context instead: one reports whether a rationale should be shown, the other opens the system
 * app-details settings screen.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic

class AndroidPermissions(private val appContext: Context) {

    val readPermissions: Array<String>
        get() = Companion.readPermissions

    val getReadPermissionState: ReadPermissionState
        get() = checkReadPermissionState(readPermissions)

    val isReadPermissionGranted: Boolean
        get() = hasPermissions(readPermissions)

    /**
     * From Q on this is true without any check, so writePermission (ACCESS_MEDIA_LOCATION there)
     * is only asked for below Q, where it is WRITE_EXTERNAL_STORAGE.
     */
    val isWritePermissionGranted: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasPermission(writePermission)

    /**
     * Checks READ_EXTERNAL_STORAGE whatever the API level, not the level-dependent readPermissions
     * set.
     */
    fun canSilentlyRequestMediaLocationPermission(): Boolean {
        return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun hasPermission(permission: String): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(appContext, permission)
    }

    private fun hasPermissions(permissions: Array<String>): Boolean {
        var grantedPermissionCount = 0
        for (permission in permissions) {
            if (hasPermission(permission)) {
                grantedPermissionCount++
            }
        }
        // An empty array gives 0 == 0, so it counts as granted.
        return permissions.size == grantedPermissionCount
    }

    private fun checkReadPermissionState(permissions: Array<String>): ReadPermissionState {
        var grantedPermissions = 0
        for (permission in permissions) {
            if (hasPermission(permission)) {
                grantedPermissions++
            }
        }

        // Branches are tried in order: with three permissions, 2 granted falls in 1 until 3 and
        // gives LIMITED, 3 gives GRANTED, 0 gives DENIED; an empty array skips the empty range and
        // matches size 0, giving GRANTED.
        return when (grantedPermissions) {
            in 1 until permissions.size -> ReadPermissionState.LIMITED
            permissions.size -> ReadPermissionState.GRANTED
            else -> ReadPermissionState.DENIED
        }
    }

    companion object {

        /**
         * Determines whether we need to display a rationale for requesting the permission.
         *
         * @param activity A context.
         * @param permissions The permissions to check.
         * @return True if we need to display the rationale.
         */
        @JvmStatic
        fun shouldShowRequestPermissionRationaleForAny(activity: Activity, permissions: Array<String>): Boolean {
            // Returns false at the first permission that needs no rationale, so the result is true
            // only when every permission needs one, or when the array is empty.
            for (permission in permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false
                }
            }
            return true
        }

        /**
         * Opens the settings of the provided app, so that the user can manually grant permissions.
         *
         * @param context The context, used to open the settings.
         */
        @JvmStatic
        fun openAppSettings(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with the app's own package name selects that app's details
            // page.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }

        /**
         * Evaluated once per process. On TIRAMISU and later it holds three media permissions, on Q
         * to S two, below Q one.
         */
        @JvmField
        val readPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                )
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        @JvmField
        val writePermission: String =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            } else {
                Manifest.permission.ACCESS_MEDIA_LOCATION
            }
    }
}
