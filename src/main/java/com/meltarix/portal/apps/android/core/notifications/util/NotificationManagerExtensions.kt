/*
 * Decides whether the app may post notifications by combining the user's notification switch with
 * the POST_NOTIFICATIONS runtime permission, which is checked only on API 33 and later.
 */
package com.meltarix.portal.apps.android.core.notifications.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

fun NotificationManagerCompat.canPostNotifications(context: Context): Boolean {
    // Check if OS-level notifications are enabled
    val osNotificationsEnabled = areNotificationsEnabled()

    // Check runtime permission (Android 13+ only)
    val runtimePermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Uses the application context, so the result does not depend on which Activity or Service
        // passed it in.
        ContextCompat.checkSelfPermission(
            context.applicationContext,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // Permission not required before Android 13
        true
    }

    // Both checks must pass: a granted permission with notifications turned off in settings still
    // yields false.
    return osNotificationsEnabled && runtimePermissionGranted
}
