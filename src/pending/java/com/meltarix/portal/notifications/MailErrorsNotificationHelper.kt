package com.meltarix.portal.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color

import androidx.core.app.NotificationCompat

import com.meltarix.portal.account.Account
import com.meltarix.portal.helper.IntentBuilder
import com.meltarix.portal.ui.login.legacy.setup.AccountSetupIncomingActivity

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

/**
 * Mail id passed on when several mails failed, so the notification opens the folder rather than
 * one mail.
 */
private const val  NO_MAIL_EXPLICIT_OPENED = -1L

/**
 * Helper for creating notifications related to mail sending errors.
 */
class MailErrorsNotificationHelper @Inject constructor(private val context: Context) {

    /**
     * Base for per-account notification ids; subtracting the account number gives each account its
     * own slot, e.g. account 3 gets -1503.
     */
    private val NOTIFY_ID_BASE = -1500

    /**
     * Shows an error notification describing the given error type.
     *
     * @param account          the failing account.
     * @param openFolder       the folder to be opened, e.g., when the user clicks the notification.
     * @param errorType        the error type.
     * @param mailId           the mail id to open when the notification is clicked. Pass -1 if no mail to open.
     * @param failedMailsCount failed mails count, if several mails failed
     */
    fun showErrorNotification(
        account: Account,
        openFolder: String,
        errorType: MessageSentErrorType,
        mailId: Long = -1,
        failedMailsCount: Int = 0
    ) {
        // With more than one failed mail no single mail can be opened, so the explicit id is
        // dropped.
        val exactMailId = if(failedMailsCount > 1) {NO_MAIL_EXPLICIT_OPENED} else {mailId}

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val ticker = context.getString(R.string.message_sent_failed_notification_title)

        val intent = IntentBuilder.createIntentOpenFromIntentOrWidget(context, account, openFolder, exactMailId)
        // A per-account request code and FLAG_UPDATE_CURRENT mean a later error replaces the extras
        // of the same account's earlier pending intent instead of adding another.
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFY_ID_BASE - account.accountNumber,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The count picks the plural form of the description.
        val errorDescription = errorType.getErrorDescription(context, failedMailsCount)

        val notifyBuilder = BaseNotificationBuilder()
            .configureNotificationBuilder(null, null, Color.RED, true, account.uuid)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(ticker)
            .setContentText(errorDescription)
            .setTicker(ticker)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(errorDescription))
        // Reusing the per-account id makes a new error replace the previous one for the same
        // account instead of stacking.
        notificationManager.notify(NOTIFY_ID_BASE - account.accountNumber, notifyBuilder.build())
    }

    /**
     * Shows the notification and returns the localized error message.
     *
     * @param account the account that caused the error.
     * @return Returns the error message which can be used without going back to a resource.
     */
    fun showAuthenticationFailedNotification(account: Account): String {
        val errorMessage = context.getString(R.string.login_activity_login_fail_text_pw_only)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Update account settings in response to a notification
        val intent = AccountSetupIncomingActivity.createIntentEditIncomingSettingsNewTask(context, account)
        // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

        // Notify the user
        val ticker = context.getText(R.string.notification_login_failed_title)
        val notifyBuilder = NotificationCompat.Builder(context, account.uuid)
        notifyBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources, R.mipmap.ic_launcher
            )
        )
        notifyBuilder.setSmallIcon(android.R.drawable.stat_sys_warning)
        notifyBuilder.setTicker(ticker)
        // Hide this notification if the user clicks on it.
        notifyBuilder.setAutoCancel(true)
        notifyBuilder.setContentTitle(context.getText(R.string.notification_login_failed_title))
        notifyBuilder.setContentText(context.getText(R.string.notification_login_failed_text))
        notifyBuilder.setContentIntent(pendingIntent)
        // The fixed id 1 is shared by all accounts, so a login failure on one account replaces
        // that of another.
        notificationManager.notify(1, notifyBuilder.build())

        // The message is returned so callers can show it without resolving the resource again.
        return errorMessage
    }
}
