/*
 * Posts and cancels app notifications in the system tray through NotificationManagerCompat.
 * Posting checks whether notifications may be posted, registers the sample channel group and then
 * its channel, and builds the notification with the factory. It then notifies under a tag taken
 * from the selected account id. Cancelling reuses that tag, since the system matches a
 * notification by both tag and id.
 */
package com.meltarix.portal.apps.android.core.notifications.internal

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.apps.android.core.notifications.Notifier
import com.meltarix.portal.apps.android.core.notifications.model.NotificationId
import com.meltarix.portal.apps.android.core.notifications.model.NotificationRegistry
import com.meltarix.portal.apps.android.core.notifications.util.canPostNotifications

@SuppressLint("MissingPermission")
internal class NotificationTrayNotifier(
    private val context: Context,
    private val factory: NotificationFactory,
    private val channelManager: NotificationTrayChannelManager,
    private val accountManager: OnlineStorageAccountManager
) : Notifier {

    /**
     * TODO Only exists for testing during the development. To be removed.
     */
    @SuppressLint("NewApi")
    override fun postSampleNotification() {
        val manager = NotificationManagerCompat.from(context)
        // Nothing is registered or posted when canPostNotifications reports false.
        if (!manager.canPostNotifications(context)) return

        NotificationRegistry.Notification.Temp.let { registry ->
            channelManager.createChannelGroupFrom(registry.channel.group)
            channelManager.createChannelFrom(registry.channel)

            factory.genericNotification(
                context = context,
                channelId = registry.channel.id,
                notificationGroupId = registry.group?.id,
                title = StringValue.of("Test Notification"),
                content = StringValue.of("Test Description")
            ).let { notification ->
                safeNotify(manager, getTag(), registry.id.value, notification)
            }
        }
    }

    override fun cancelNotification(id: NotificationId) {
        return NotificationManagerCompat.from(context).cancel(getTag(), id.value)
    }

    /**
     * With no selected account the tag is null; a notification posted while account A was selected
     * is only cancelled while A is selected again, because otherwise the tag differs.
     */
    private fun getTag(): String? = accountManager.selectedAccountId?.value

    private fun safeNotify(
        manager: NotificationManagerCompat,
        tag: String?,
        id: Int,
        notification: Notification
    ) {
        return manager.notify(tag, id, notification)
    }
}
