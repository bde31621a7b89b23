/*
 * Posts and cancels a per-account notification that asks the user to re-enter their password.
 * Tapping it and its action button both open the relogin intent from LoginIntentHandler. Both
 * public methods compute each account's notification id the same way, as NOTIFICATION_ID plus its
 * accountNumber. showNotification posts under NOTIFICATION_TAG and skips posting when a
 * notification with that id is already active.
 */
package com.meltarix.portal.ui.login.reenter

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.login.LoginIntentHandler

class EnterPasswordNotificationManager(
    private val context: Context,
    private val trackerHelper: Tracker,
    private val android15ActivityOptionsProvider: Android15ActivityOptionsProvider,
) {

    fun cancelNotification(account: Account) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(getNotificationId(account))
    }

    fun showNotification(account: Account) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Matching is by id alone, so any active notification with the same id is enough to skip
        // posting, whatever its tag.
        if (!notificationIsAlreadyDisplayed(notificationManager, account)) {
            val tickerText = context.getString(R.string.reenter_password_notification_title)
            val intent = LoginIntentHandler.getReloginIntent(context, Account2(account))
            // Request code 0 is shared by all accounts; with FLAG_UPDATE_CURRENT, relogin intents
            // that are equal under Intent.filterEquals share one PendingIntent and take the newest
            // extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                android15ActivityOptionsProvider.getAndroid15ActivityOptions(),
            )
            val notificationMessage =
                context.getString(R.string.reenter_password_notification_content, account.email)
            // The channel id is the account's uuid; on Android 8 and later the notification is
            // only shown if a channel with that id exists.
            val builder = NotificationCompat.Builder(
                ComponentProvider.getApplicationComponent().applicationContext,
                account.uuid,
            ).apply {
                setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                setSmallIcon(com.meltarix.portal.android.securityverification.R.drawable.ic_notification)
                setContentTitle(tickerText)
                setContentText(notificationMessage)
                setTicker(tickerText)
                setContentIntent(pendingIntent)
                addAction(
                    R.drawable.ic_reenter_password_notification_action,
                    context.getString(R.string.reenter_password_notification_action),
                    pendingIntent
                )
                // Tapping the notification removes it.
                setAutoCancel(true)
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(notificationMessage),
                )
            }

            // The tag and the id together identify the posted notification.
            notificationManager.notify(NOTIFICATION_TAG, getNotificationId(account), builder.build())
        }
    }

    private fun notificationIsAlreadyDisplayed(
        notificationManager: NotificationManager,
        account: Account,
    ): Boolean {
        return notificationManager.activeNotifications
            .any { statusBarNotification ->
                val notificationId = statusBarNotification.id == getNotificationId(account)
                notificationId
            }
    }

    /**
     * For accountNumber 3 the id is 131_200 + 3 = 131_203; distinct account numbers give distinct
     * ids.
     */
    private fun getNotificationId(account: Account): Int =
        NOTIFICATION_ID + account.accountNumber
}
