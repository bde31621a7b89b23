/*
 * Shows, records and cancels the security verification notifications of the app's accounts.
 * handleSecurityVerificationPush turns push data into a notification on the account's security
 * channel and stores its id through SecurityNotificationRepository. cancelNotificationsForAccount
 * later reads those stored rows, cancels the matching notifications and deletes the rows, so the
 * repository is the state both paths share. createSecurityNotificationChannel must have run for
 * the account before a push arrives, since on Android 8 and later a notification posted to a
 * channel that was never created is not shown.
 */
package com.meltarix.portal.android.securityverification.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.data.NotificationSettings
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.securityverification.R
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository
import com.meltarix.portal.android.securityverification.type.SecurityInitiatingSource
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.SecurityVerificationActivity
import timber.log.Timber

/**
 * Takes down the security verification notifications shown for an account; the shown ones are kept in the
 * [SecurityNotificationRepository] under the account's uuid and the subtype's notification tag.
 */
class SecurityNotificationManager(
    private val context: Context,
    private val accountManager: AccountManager,
    private val tracker: Tracker,
    private val repository: SecurityNotificationRepository,
    private val android15ActivityOptionsProvider: Android15ActivityOptionsProvider,
) {

    /**
     * The system identifies a posted notification by tag plus id, so each stored notification id
     * is paired with the passed subtype's tag for the cancel.
     */
    suspend fun cancelNotificationsForAccount(accountId: AccountId, securitySubtype: SecuritySubtype) {
        val notificationManager = NotificationManagerCompat.from(context)
        // getNotifications returns the rows of all accounts, so the account filter is applied here
        // in memory.
        repository.getNotifications().filter { it.clientId == accountId.uuid }.forEach {
            notificationManager.cancel(securitySubtype.notificationTag, it.notificationId)
        }
        // Rows are deleted only after the cancels have run, and the deletion goes by the account
        // uuid alone, whatever the subtype.
        repository.deleteNotifications(accountId.uuid)
    }

    /**
     * The account's security channel sits in the account's notification group, which the mail channel
     * creates; it has to exist first.
     */
    fun createSecurityNotificationChannel(accountUuid: String) {
        // The channel id and the group id both derive from the account uuid, so this channel id
        // matches the one handleSecurityVerificationPush builds for the same uuid.
        val notificationSettings = NotificationSettings.init(accountUuid)
        val channel = NotificationChannel(
            notificationSettings.getChannelIdForScope(CHANNEL_SCOPE),
            context.getString(R.string.security_notification_security_verification),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        channel.group = notificationSettings.groupId
        // Calling createNotificationChannel again with an existing id creates no duplicate
        // channel.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    /**
     * Shows the notification that opens the security verification for the pushed confirmation process,
     * and remembers it so that it can be taken down again. Pushes for unknown accounts or subtypes are
     * dropped.
     */
    suspend fun handleSecurityVerificationPush(data: Map<String, String>) {
        // A missing clientId or confirmationProcessSecret ends the push without a log, unlike the
        // subtype and account cases below.
        val uuid = data[KEY_CLIENT_ID] ?: return
        val confirmationId = data[KEY_CONFIRMATION_ID] ?: return
        // The raw subtype string is compared with each entry's value, and the first match wins.
        val securitySubtype = SecuritySubtype.entries.firstOrNull { it.value == data[KEY_SUBTYPE] }
        if (securitySubtype == null) {
            Timber.w("Security push with unknown subtype %s", data[KEY_SUBTYPE])
            return
        }
        // Only AccountUnavailableException is caught; any other exception from getAccount
        // propagates to the caller.
        val account = try {
            accountManager.getAccount(uuid)
        } catch (e: AccountUnavailableException) {
            Timber.w(e, "Security push for an unknown account")
            return
        }
        val intent = SecurityVerificationActivity.getIntent(
            context, account.accountId, confirmationId, securitySubtype, SecurityInitiatingSource.PUSH_NOTIFICATION,
        )
        // Pushes with the same subtype use the same request code, so when their intents differ
        // only in extras, FLAG_UPDATE_CURRENT makes the existing PendingIntent carry the newest
        // extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            securitySubtype.requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            android15ActivityOptionsProvider.getAndroid15ActivityOptions(),
        )
        // Posted to the same per-account channel id that createSecurityNotificationChannel
        // creates, built from the uuid and CHANNEL_SCOPE.
        val notification = NotificationCompat.Builder(
            context, NotificationSettings.init(uuid).getChannelIdForScope(CHANNEL_SCOPE)
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.security_notification_security_verification))
            .setContentText(context.getString(R.string.action_security_verification_title))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The id is the hash of the confirmation secret, so a repeated push for the same
        // confirmation and subtype replaces the shown notification instead of adding a second one.
        val notificationId = confirmationId.hashCode()
        context.getSystemService(NotificationManager::class.java)
            .notify(securitySubtype.notificationTag, notificationId, notification)
        // Saved after notify, and the stored id is the one cancelNotificationsForAccount later
        // passes to cancel.
        repository.saveNotification(uuid, confirmationId, notificationId)
    }

    /**
     * CHANNEL_SCOPE is passed to getChannelIdForScope both when the channel is created and when a
     * notification is built, so the two agree. The KEY_ constants are the keys read from the push
     * data map.
     */
    private companion object {
        const val CHANNEL_SCOPE = "security"
        const val KEY_CLIENT_ID = "clientId"
        const val KEY_SUBTYPE = "subtype"
        const val KEY_CONFIRMATION_ID = "confirmationProcessSecret"
    }
}
