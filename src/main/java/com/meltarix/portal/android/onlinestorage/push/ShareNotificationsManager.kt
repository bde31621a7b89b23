/*
 * Shows, replaces and cancels Android notifications about files added to writable shares. Each
 * notification is posted under one fixed id with a tag made from the account id and the share's
 * resource id, so each share has at most one visible notification. Notifications are also grouped
 * per account. createChannel must run before showNotification, because the builder posts to
 * SHARES_CHANNEL_ID, and on Android 8+ notifications for a channel that was never created are not
 * shown. A tap opens the host launcher activity, which navigates to the shares screen for that
 * share.
 */
package com.meltarix.portal.android.onlinestorage.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.shares.list.SharesFragmentLaunchParams

import timber.log.Timber

class ShareNotificationsManager(private val context: Context,
                                private val notificationManagerProxy: NotificationManagerProxy) {

    /**
     * Show a notification if there are changes under a writable share.
     *
     * @param message holds all information required to show a notification
     */
    fun showNotification(message: WritableShareChangeInfo) {
        val notification = buildNotification(message)
        // Reposting with the same tag and id replaces the earlier notification. For example,
        // account "a1" and share "r9" always give the tag "a1 r9".
        val tag = getTagForNotification(message.accountId, message.resourceId)
        Timber.d("adding notification, tag: $tag")
        notificationManagerProxy.notify(tag, SHARES_PUSH_NOTIFICATION_ID, notification)
    }

    private fun buildNotification(message: WritableShareChangeInfo): Notification {
        // With account "a1", every share notification of that account gets the group
        // "a1_shares_pushes".
        val notificationGroupId = getNotificationGroupId(message.accountId)
        val builder = NotificationCompat.Builder(context, SHARES_CHANNEL_ID)

        builder.color = ContextCompat.getColor(context, R.color.cloud_default_notification_color)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        builder.setContentTitle(getMessageTitle(message))
        builder.setContentText(getMessageBody(message))
        builder.setSmallIcon(R.drawable.cloud_ic_notification_icon)
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true)
        builder.setContentIntent(getShareIntent(message))
        builder.setGroup(notificationGroupId)

        return builder.build()
    }

    private fun getMessageBody(message: WritableShareChangeInfo) = with(context) {
        // Only counts above 1 use the multi-file text, with the count passed as a string. Counts
        // of 0 and 1 both use the one-file text.
        if (message.changedFilesCount() > 1) {
            resources.getString(R.string.cloud_push_shares_multiple_files_added, message.changedFilesCount().toString(), message.resourceName)
        } else {
            resources.getString(R.string.cloud_push_shares_one_file_added, message.resourceName)
        }

    }

    /**
     * The plural form is chosen from the changed children count according to the device locale's
     * quantity rules.
     */
    private fun getMessageTitle(message: WritableShareChangeInfo) =
            context.resources.getQuantityString(R.plurals.cloud_push_shares_new_file_title,
                    message.changedFilesCount())

    private fun getNotificationGroupId(accountId: String) = "${accountId}_shares_pushes"

    private fun getShareIntent(message: WritableShareChangeInfo): PendingIntent? {
        val intent: Intent = ComponentProvider.getApplicationComponent().hostApi.launcherActivityIntent
        intent.action = "SWITCH_TO_ONLINE_STORAGE_TAB"
        intent.putExtra("ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET", "TARGET_SHARES_FRAGMENT")
        // The data URI, for example "a1/r9", makes each share's intent differ under
        // Intent.filterEquals. Without it, every share would reuse one PendingIntent under the
        // fixed request code 125, and FLAG_UPDATE_CURRENT would overwrite its extras with the
        // latest share.
        intent.data = Uri.parse("${message.accountId}/${message.resourceId}")
        intent.putExtra("SHARES_FRAGMENT_LAUNCH_PARAMS",
                SharesFragmentLaunchParams(false, message.resourceId,
                        message.resourceName, message.accountId, true))
        return PendingIntent.getActivity(context, 125, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun createChannel() {
        val channelName = context.getString(R.string.cloud_push_shares_channel_name,
                context.getString(R.string.cloud_app_name_branded))

        val channel = NotificationChannel(SHARES_CHANNEL_ID, channelName,
                NotificationManager.IMPORTANCE_DEFAULT)

        channel.setShowBadge(true)

        notificationManagerProxy.createNotificationChannel(channel)
    }

    /**
     * Dismiss all notification for the provided {@code accountId}.
     *
     * @param accountId the account whose notifications are dismissed
     */
    fun dismissNotifications(accountId: AccountId) {
        Timber.d("canceling notifications for: ${accountId.value}")
        // Tags from getTagForNotification start with the account id, which is the label handed to
        // the proxy here.
        notificationManagerProxy.cancelCloudNotificationsContainingLabel(accountId.value)
    }

    fun dismissNotification(accountId: AccountId, shareResourceId: String) {
        Timber.d("canceling notification for: $shareResourceId")
        // The tag and id are rebuilt exactly as in showNotification, so only that share's
        // notification is cancelled.
        notificationManagerProxy.cancel(getTagForNotification(accountId.value, shareResourceId), SHARES_PUSH_NOTIFICATION_ID)
    }

    private fun getTagForNotification(accountId: String, shareId: String) = "$accountId $shareId"

    companion object {
        const val SHARES_CHANNEL_ID = "OnlineStorage.SharesPush"
        /**
         * All share notifications use this single id; only their tags tell them apart.
         */
        const val SHARES_PUSH_NOTIFICATION_ID = 65134
    }
}
