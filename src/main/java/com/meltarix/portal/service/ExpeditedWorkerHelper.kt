package com.meltarix.portal.service

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.meltarix.portal.mail.R

class ExpeditedWorkerHelper(val context: Context) {

    companion object {
        /**
         * Fixed id, so every expedited worker reuses and replaces the same notification slot
         * instead of stacking new ones.
         */
        const val EXPEDITED_WORKER_NOTIFICATION_ID = -1235
    }

    /**
     * This notification is static and non-dismissable. It is meant to be shown while an expedited
     * worker is doing its work, instead of the generic notification for expedited jobs.
     */
    fun getExpeditedWorkerNotification(notificationTitle: String): Notification {
        // The notification is posted on the "misc_channel" channel; on newer Android versions a
        // channel with that id has to exist for the notification to be shown.
        return NotificationCompat.Builder(context, "misc_channel")
            .setContentTitle(notificationTitle)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
            .setSmallIcon(R.drawable.ic_sync_on)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .build()
    }
}
