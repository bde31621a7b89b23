/*
 * Checks whether the app holds the contact permissions and whether the system would show a
 * rationale for them. The instance checks run against the application context given at
 * construction. The companion's rationale helpers take an Activity instead and are exposed as
 * static methods.
 */
package com.meltarix.portal.android.mail.compose.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.NonNull
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ComposeAndroidPermissions(private val appContext: Context) {

    fun isReadContactsPermissionGranted(): Boolean {
        return hasPermissions(arrayOf(readContactsPermission))
    }

    val areContactsPermissionsGranted: Boolean
        get() = hasPermissions(contactsPermissions)

    /**
     * Returns false at the first permission not granted, so the result is true only when every
     * entry is granted; an empty array yields true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    companion object {

        const val readContactsPermission = Manifest.permission.READ_CONTACTS
        const val writeContactsPermission = Manifest.permission.WRITE_CONTACTS

        @JvmField
        val contactsPermissions = arrayOf(
            readContactsPermission,
            writeContactsPermission
        )

        @JvmStatic
        fun shouldShowRequestPermissionRationaleFor(activity: Activity, @NonNull permission: String): Boolean {
            return shouldShowRequestPermissionRationaleForAny(activity, arrayOf(permission))
        }

        @JvmStatic
        fun shouldShowRequestPermissionRationaleForAny(activity: Activity, permissions: Array<String>): Boolean {

            // True only if a rationale should be shown for every listed permission; the first
            // false ends the loop, and an empty array yields true.
            for (permission in permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false
                }
            }

            return true
        }
    }
}
