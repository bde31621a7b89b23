/*
 * Builds and posts the "storage nearly full" or "storage full" notification for an account,
 * choosing its tap target and text from the UpsellingState. TargetUri opens the configured URI,
 * Possible opens the upselling screen for the account id, and NotPossible opens the account
 * settings. The notification is posted on the account's channel under a fixed tag and id, so each
 * new post replaces the one shown before.
 */
package com.meltarix.portal.ui.mailqoutaupsell

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.android.mail.account.data.NotificationSettings
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.HostActivity

class MailQuotaNotificationBuilder(
    private val context: Context,
    private val android15ActivityOptionsProvider: Android15ActivityOptionsProvider,
) {
    /**
     * Created once from the constructor context and reused for every post.
     */
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    @SuppressWarnings("detekt.MagicNumber")
    internal fun showMailStorageNearlyFull(
        upsellingState: UpsellingState.Supported,
        accountUuid: String,
        percentageOfSpaceLeft: Int,
    ) {
        // True for Possible and TargetUri, and false only for NotPossible.
        val upsellingPossible = upsellingState is UpsellingState.Supported.Possible ||
            upsellingState is UpsellingState.Supported.TargetUri

        val pendingIntent = when (upsellingState) {
            is UpsellingState.Supported.TargetUri -> {
                // Request code 0 with FLAG_UPDATE_CURRENT means a matching earlier PendingIntent
                // gets its extras replaced. FLAG_IMMUTABLE stops the receiver from altering the
                // intent.
                PendingIntent.getActivity(
                    context,
                    0,
                    HostActivity.getAnaTargetUriIntent(context, upsellingState.targetUri),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    android15ActivityOptionsProvider.getAndroid15ActivityOptions(),
                )
            }
            is UpsellingState.Supported.Possible -> {
                PendingIntent.getActivity(
                    context,
                    0,
                    HostActivity.getUpsellingLaunchIntent(context, accountId = upsellingState.accountId),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    android15ActivityOptionsProvider.getAndroid15ActivityOptions(),
                )
            }
            is UpsellingState.Supported.NotPossible -> {
                PendingIntent.getActivity(
                    context,
                    0,
                    HostActivity.getAccountSettingsLaunchIntent(context, accountUuid),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    android15ActivityOptionsProvider.getAndroid15ActivityOptions(),
                )
            }
        }

        // The helper passes 0 for usage at or beyond 100 percent, which selects the "full" title;
        // 13 gives the "nearly full" title with 13 filled in.
        val title = if (percentageOfSpaceLeft > 0) {
            context.resources
                .getString(R.string.quota_notification_upsell_title_nearly_full, percentageOfSpaceLeft)
        } else {
            context.getString(R.string.quota_notification_upsell_title_full)
        }

        @Suppress("RemoveRedundantQualifierName")
        val message = if (upsellingState is UpsellingState.Supported.Possible || upsellingPossible) {
            context.getString(R.string.quota_notification_upsell_message)
        } else if (upsellingState == UpsellingState.Supported.NotPossible) {
            context.getString(R.string.quota_notification_upsell_not_possible_message)
        } else {
            return
        }

        // The channel id comes from the account's notification settings, so the notification
        // follows that account's channel configuration.
        val notificationSettings = NotificationSettings.init(accountUuid)
        val mailSpaceFullNotificationBuilder = NotificationCompat.Builder(
            context,
            notificationSettings.channelId,
        )
            .setSmallIcon(com.meltarix.portal.android.securityverification.R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))

        // The tag plus NOTIFICATION_ID identify the notification, so a later post for any account
        // replaces this one rather than adding a second.
        notificationManager.notify(
            "mail_quota_full",
            NOTIFICATION_ID,
            mailSpaceFullNotificationBuilder.build(),
        )
    }

    /**
     * NotSupported never reaches the builder, because the helper returns before calling it. The
     * Supported subtypes pick the intent and the message.
     */
    sealed interface UpsellingState {
        data object NotSupported : UpsellingState

        sealed interface Supported : UpsellingState {
            /**
             * Carries the account id used for the upselling launch intent.
             */
            data class Possible(val accountId: Long) : Supported
            data object NotPossible : Supported
            /**
             * Carries the entry-point URI that a tap on the notification opens.
             */
            data class TargetUri(val targetUri: com.meltarix.portal.android.mail.ana.uri.TargetUri) : Supported
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 6711
    }
}
