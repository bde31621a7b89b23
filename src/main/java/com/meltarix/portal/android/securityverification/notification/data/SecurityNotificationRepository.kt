/*
 * Persists security notification records through the DAO of SecurityNotificationDatabase. Saving
 * stamps each record with the current time, and getLastAccountNotificationSince later filters on
 * that time to rebuild an UnverifiedLoginObligation.
 */
package com.meltarix.portal.android.securityverification.notification.data

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.securityverification.notification.data.persistence.SecurityNotificationDatabase
import com.meltarix.portal.android.securityverification.unverifiedlogin.Source
import com.meltarix.portal.android.securityverification.unverifiedlogin.UnverifiedLoginObligation

/**
 * Remembers the security verification notifications shown per account, so an open confirmation can be
 * found again after the push.
 */
class SecurityNotificationRepository(
    securityNotificationDatabase: SecurityNotificationDatabase,
    private val timeRetriever: TimeRetriever,
) {
    /**
     * The DAO is fetched once at construction and reused by every call.
     */
    private val notificationDao = securityNotificationDatabase.notificationDao()

    /**
     * The timestamp comes from TimeRetriever at save time, not from the push data.
     */
    suspend fun saveNotification(accountUuid: String, confirmationId: String, notificationId: Int) =
        notificationDao.saveSecurityNotification(
            SecurityNotificationEntity(
                clientId = accountUuid,
                confirmProcessId = confirmationId,
                notificationId = notificationId,
                timestamp = timeRetriever.getCurrentTimeMillis(),
            )
        )

    /**
     * Returns the rows of every account; callers filter by client id themselves.
     */
    suspend fun getNotifications(): List<SecurityNotificationEntity> = notificationDao.getAllNotifications()

    /**
     * Removes every record with this client id, across all its confirmations.
     */
    suspend fun deleteNotifications(accountUuid: String) = notificationDao.deleteNotificationsByClientId(accountUuid)

    /**
     * Returns null when the DAO finds no record for the uuid since startTime.
     */
    suspend fun getLastAccountNotificationSince(accountId: AccountId, startTime: Long): UnverifiedLoginObligation? =
        notificationDao.getLastNotificationByClientIdSince(accountId.uuid, startTime)?.let {
            // The record's confirmation id and notification id become an obligation whose source
            // is the push notification.
            UnverifiedLoginObligation(accountId, it.confirmProcessId, Source.PushNotification(it.notificationId))
        }
}
