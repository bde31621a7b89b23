package com.meltarix.portal.android.securityverification.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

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

    suspend fun cancelNotificationsForAccount(accountId: AccountId, securitySubtype: SecuritySubtype) {
        val notificationManager = NotificationManagerCompat.from(context)
        repository.getNotifications().filter { it.clientId == accountId.uuid }.forEach {
            notificationManager.cancel(securitySubtype.notificationTag, it.notificationId)
        }
        repository.deleteNotifications(accountId.uuid)
    }
}
