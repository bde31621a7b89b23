package com.meltarix.portal.android.securityverification.notification.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationEntity

@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(securityNotifications: List<SecurityNotificationEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSecurityNotification(securityNotification: SecurityNotificationEntity)

    @Query("DELETE FROM securitynotificationentity WHERE client_id = :clientId")
    suspend fun deleteNotificationsByClientId(clientId: String)

    @Query("SELECT * FROM securitynotificationentity WHERE client_id = :clientId and timestamp > :startTime ORDER BY timestamp DESC LIMIT 1")
    suspend fun getLastNotificationByClientIdSince(clientId: String, startTime: Long): SecurityNotificationEntity?

    @Query("SELECT * FROM securitynotificationentity ORDER BY timestamp DESC")
    suspend fun getAllNotifications(): List<SecurityNotificationEntity>
}
