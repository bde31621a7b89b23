package com.meltarix.portal.android.onlinestorage.homescreen

/** Checks whether the read permission is currently not granted. */
internal fun SmartDriveViewModel.isReadPermissionRevoked(value: Boolean): Boolean =
    !androidPermissions.isReadPermissionGranted
