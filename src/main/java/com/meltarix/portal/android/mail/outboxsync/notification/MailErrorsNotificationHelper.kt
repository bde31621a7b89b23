/*
 * Shows and clears notifications for outbox mails that failed to send. showErrorNotification takes
 * its text from the error type, opens the account's draft folder on tap, and posts under the
 * "outbox_sync" tag with an id derived from the mail id. The two remove methods cancel by that
 * same tag and id scheme, so a mail has at most one error notification, and a repeated failure
 * replaces it.
 */
package com.meltarix.portal.android.mail.outboxsync.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.outboxsync.R
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail

// Notification ids of failed mails are this base plus the mail id
private const val SEND_FAILED_NOTIFICATION_BASE_ID = 6700

class MailErrorsNotificationHelper(
    private val context: Context,
    private val outboxSyncModuleAdapter: OutboxSyncModuleAdapter
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    internal suspend fun showErrorNotification(
        outboxMail: OutboxMail,
        errorType: MailSentErrorType,
        failedMailsCount: Int = 0
    ) {
        val title = context.getString(R.string.message_sent_failed_notification_title)
        // The description is the error type's own message, so the notification text varies per
        // failure kind while the title stays fixed.
        val description = errorType.getErrorDescription(context, failedMailsCount)
        // The account id as request code with FLAG_UPDATE_CURRENT gives each account its own
        // PendingIntent, so one account's failure does not replace another's draft folder intent.
        val folderPendingIntent = PendingIntent.getActivity(
            context,
            outboxMail.accountId.toInt(),
            outboxSyncModuleAdapter.getDraftFolderIntent(outboxMail.accountId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            outboxSyncModuleAdapter.getAndroid15Options()
        )
        val builder = NotificationCompat.Builder(context, "misc_channel")
            .setSmallIcon(R.drawable.notification_icon_outbox_sync)
            .setContentTitle(title)
            .setContentText(description)
            .setTicker(title)
            .setContentIntent(folderPendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        // For mail id 5 the notification id is 6705, so each failed mail gets its own slot under
        // the shared tag.
        notificationManager.notify(
            "outbox_sync",
            SEND_FAILED_NOTIFICATION_BASE_ID + outboxMail.id.toInt(),
            builder.build()
        )
    }

    internal fun removeAllMailSendErrorNotifications() {
        // The active list is copied before cancelling, and every notification with this tag is
        // removed whatever its id.
        notificationManager.activeNotifications.toList().filter {
            "outbox_sync" == it.tag
        }.forEach { notificationManager.cancel(it.tag, it.id) }
    }

    internal fun removeMailSendErrorNotifications(
        outboxMail: OutboxMail
    ) {
        // This must match the id computed in showErrorNotification, or the cancel misses the
        // posted notification.
        val notificationId = SEND_FAILED_NOTIFICATION_BASE_ID + outboxMail.id.toInt()
        notificationManager.cancel("outbox_sync", notificationId)
    }
}
