package com.meltarix.portal.android.securityverification.notification.data.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationEntity

/**
 * Keeps the security verification notifications shown per account.
 */
@Database(entities = [SecurityNotificationEntity::class], version = 1)
abstract class SecurityNotificationDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao
}
