package com.meltarix.portal.android.lib

import android.app.Notification

/**
 * Posts and cancels the notification of a worker, identified by its tag and ID.
 */
interface NotificationManagerCaller {
    fun notify(tag: String?, id: Int, notification: Notification)
    fun cancel(tag: String?, id: Int)
}
