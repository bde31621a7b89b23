package com.meltarix.portal.apps.android.core.notifications.internal

import android.app.Notification
import android.content.Context

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat.BADGE_ICON_NONE
import androidx.core.app.NotificationCompat.Builder
import androidx.core.content.ContextCompat

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.apps.android.core.notifications.model.NotificationKey
import com.meltarix.portal.apps.android.core.notifications.model.NotificationPriority

/**
 * A class for converting a notification meta data to an actual [Notification].
 */
@RequiresApi(26)
internal class NotificationFactory {

    /**
     * @return A new instance of [Notification] for a generic notification.
     */
    fun genericNotification(
        context: Context,
        channelId: NotificationKey,
        notificationGroupId: NotificationKey?,
        title: StringValue,
        content: StringValue
    ) = context.createNotification(channelId, priority = NotificationPriority.Low) {
        // The color and priority are set in createNotification before this block runs, so a
        // setting made here overrides them. A notification without a small icon is rejected when
        // posted.
        setSmallIcon(R.drawable.cloud_ic_notification_icon)
        setBadgeIconType(BADGE_ICON_NONE)
        // A null group key leaves the notification ungrouped.
        setGroup(notificationGroupId?.value)
        setContentTitle(title.resolve(context))
        setContentText(content.resolve(context))
        // Ongoing and not auto-cancelled, so tapping does not dismiss it. It stays until it is
        // cancelled through Notifier.cancelNotification.
        setOngoing(true)
        setAutoCancel(false)
    }

    /**
     * Creates a notification build using [Builder] and calls [Builder.build] immediately.
     *
     * @param block A block to configure the notification builder.
     *
     * @return The built notification.
     *
     * @see Builder.build
     */
    private fun Context.createNotification(
        channelId: NotificationKey,
        priority: NotificationPriority,
        block: Builder.() -> Unit
    ): Notification = Builder(this, channelId.value)
        .setColor(ContextCompat.getColor(this, R.color.cloud_default_notification_color))
        .setPriority(priority.value)
        .apply(block)
        .build()
}
