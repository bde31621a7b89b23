package com.meltarix.portal.apps.android.core.notifications

import android.Manifest.permission.POST_NOTIFICATIONS

import androidx.annotation.RequiresPermission

import com.meltarix.portal.apps.android.core.notifications.model.NotificationId

/**
 * An interface to communicate with the system tray.
 */
public interface Notifier {

    /**
     * TODO Only exists for testing during the development. To be removed.
     */
    @RequiresPermission(POST_NOTIFICATIONS)
    public fun postSampleNotification()

    /**
     * Removes the notification matching the given [id] that was previously posted by `this` app.
     */
    public fun cancelNotification(id: NotificationId)
}
