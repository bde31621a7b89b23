package com.meltarix.portal.android.onlinestorage.mediabackup.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate

import dagger.Lazy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Prefix for notification tags; the value is used as given.
 */
private const val CLOUD_NOTIFICATION_PREFIX_TAG = "cloud"

/**
 * A class to manage notifications for the Online Storage functionality. It intercepts display of
 * all notifications, shows them only if the selected account has cloud access and prefixes
 * the notification tag with the cloud tag and the label.
 */
class NotificationManagerProxy(
    context: Context,
    private val onlineStorageAccountManager: Lazy<OnlineStorageAccountManager>,
    private val cloudAccessGate: CloudAccessGate,
    @CoroutineScopeQualifier(scope = Scope.IO)
    private val ioScope: CoroutineScope
) {
    private val notificationManagerCompat = NotificationManagerCompat.from(context)
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Shows the notification for the selected account.
     *
     * @param label the label added to the notification tag.
     * @param id    the notification id.
     *
     * Does nothing if there is no selected account or it has no cloud access.
     */
    @JvmOverloads
    fun notify(label: String? = null, id: Int, notification: Notification) {
        // Does nothing when there is no selected account; there is no queue and no retry.
        onlineStorageAccountManager.get().selectedAccountId?.value?.let { accountId ->
            ioScope.launch {
                // Checks only the first value of the access flow, so it reflects access at that
                // moment. The notification posts later on the IO scope, not before this method
                // returns.
                if (cloudAccessGate.cloudAccessFlow(accountId).first()) {
                    notificationManagerCompat.notify(getQualifiedNotificationTag(label), id, notification)
                }
            }
        }
    }

    /**
     * Cancels notification for a particular [label]
     *
     * @param label the label.
     * @param id    the notification id you'd like to cancel.
     */
    @JvmOverloads
    fun cancel(label: String? = null, id: Int) {
        notificationManagerCompat.cancel(getQualifiedNotificationTag(label), id)
    }

    /**
     * Cancel all cloud notifications which contain the given [label].
     *
     * @param label the label of notifications to cancel.
     */
    fun cancelCloudNotificationsContainingLabel(label: String) {
        notificationManager.activeNotifications
            .filter { notification ->
                notification.tag != null && notification.tag.startsWith(getQualifiedNotificationTag())
            }
            .filter { notification -> notification.tag.contains(label) }
            .forEach { notification -> notificationManagerCompat.cancel(notification.tag, notification.id) }
    }

    /**
     * Cancel all showed notifications with the special prefix added into the notification tag.
     */
    fun cancelAllCloudNotifications() {
        notificationManager.activeNotifications
            .filter { notification ->
                notification.tag != null && notification.tag.startsWith(getQualifiedNotificationTag())
            }
            .forEach { notification -> notificationManagerCompat.cancel(notification.tag, notification.id) }
    }

    /**
     * Creates a channel if the Android version is Oreo or higher.
     * If the channel already exists, that won't create a new channel
     *
     * @param notificationChannel desired channel to create.
     */
    fun createNotificationChannel(notificationChannel: NotificationChannel) =
        notificationManagerCompat.createNotificationChannel(notificationChannel)

    /**
     * Deletes a channel if the Android version is Oreo or higher.
     * @param channelId the channel id to delete.
     *
     * Does nothing if channel with [channelId] does not exist.
     */
    fun deleteNotificationChannel(channelId: String) =
        notificationManagerCompat.deleteNotificationChannel(channelId)

    /**
     * Null and empty labels both give "cloud"; for example "x" gives "cloud_x". notify and cancel
     * must build the tag the same way to match.
     */
    private fun getQualifiedNotificationTag(label: String? = null) =
        if ((label == null) || label.isEmpty()) {
            CLOUD_NOTIFICATION_PREFIX_TAG
        } else {
            "${CLOUD_NOTIFICATION_PREFIX_TAG}_$label"
        }
}
