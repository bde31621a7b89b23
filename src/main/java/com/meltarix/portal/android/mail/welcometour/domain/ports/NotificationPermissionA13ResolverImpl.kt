/*
 * Checks the platform level and the app's notification setting to answer
 * NotificationPermissionA13Resolver.
 */
package com.meltarix.portal.android.mail.welcometour.domain.ports

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

internal class NotificationPermissionA13ResolverImpl(
    private val appContext: Context
) : NotificationPermissionA13Resolver {

    override fun isNotificationPermissionA13Disabled(): Boolean {
        // Below TIRAMISU this is always false, even when notifications are switched off.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !NotificationManagerCompat.from(appContext).areNotificationsEnabled())
    }
}
