/*
 * Adapts NotificationManagerCompat to the NotificationManagerCaller interface so notifications can
 * be posted and cancelled by tag and id.
 */
package com.meltarix.portal

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.android.lib.NotificationManagerCaller

class MailNotificationManagerCaller(context: Context) : NotificationManagerCaller {

    /**
     * Created on the first notify or cancel call, so constructing this class does not touch the
     * notification system.
     */
    private val notificationManager by lazy {
        NotificationManagerCompat.from(context)
    }

    @SuppressLint("MissingPermission")
    override fun notify(tag: String?, id: Int, notification: Notification) {
        notificationManager.notify(tag, id, notification)
    }

    override fun cancel(tag: String?, id: Int) {
        notificationManager.cancel(tag, id)
    }
}
