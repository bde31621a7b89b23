/*
 * Asks once more for the ACCESS_MEDIA_LOCATION permission at runtime and turns auto upload back on
 * if the user grants it. The caller passes an ActivityResultCaller, and the method registers the
 * permission contract on it and launches the request right away.
 */
package com.meltarix.portal.android.onlinestorage.modules

import android.Manifest
import android.os.Build

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeTracker
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

class Android11PermissionsMigrator(
    private val autoUploadManager: AutoUploadManager,
    private val timeTracker: TimeTracker,
    private val androidPermissions: AndroidPermissions
) {

    /*
    Requests ACCESS_MEDIA_LOCATION again when auto upload is enabled but the read permission is missing.
     */
    fun fixMissingReadLocationPermissionInAndroid11Plus(activityResultCaller: ActivityResultCaller) {
        // All four checks must pass; the Q check is there because ACCESS_MEDIA_LOCATION exists
        // only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            autoUploadManager.isAutoUploadEnabled() &&
            !androidPermissions.isReadPermissionGranted &&
            androidPermissions.canSilentlyRequestMediaLocationPermission()
        ) {
            timeTracker.trackStart("access-media-location-permission-request")

            // For activities and fragments, registerForActivityResult must run before the caller
            // reaches STARTED, so this method has to be called early, for example in onCreate.
            val requestPermissionLauncher =
                activityResultCaller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                    if (granted) {
                        // A denial leaves the auto upload state as it is; only a grant restarts
                        // it.
                        autoUploadManager.startOrStopAutoUpload(true)
                    }
                }
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
    }
}
