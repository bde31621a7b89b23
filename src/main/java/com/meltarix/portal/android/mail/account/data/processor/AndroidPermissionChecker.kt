package com.meltarix.portal.android.mail.account.data.processor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * Checks the given list of permissions.
 */
internal class AndroidPermissionChecker(private val appContext: Context) {
    /**
     * Kept in the companion so callers can request the same permission this class checks.
     */
    companion object {
        const val readContactsPermission = Manifest.permission.READ_CONTACTS
    }

    /**
     * @return true, if the [Manifest.permission.READ_CONTACTS] has been granted, false otherwise.
     */
    fun isReadContactsPermissionGranted(): Boolean = hasPermissions(arrayOf(readContactsPermission))

    /**
     * @param neededPermissions an array of manifest permissions.
     * @return True, if all permissions are granted. False, otherwise.
     */
    private fun hasPermissions(neededPermissions: Array<String>): Boolean =
        neededPermissions.all {
            // Every listed permission must be granted; an empty array would count as granted.
            ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
        }
}
