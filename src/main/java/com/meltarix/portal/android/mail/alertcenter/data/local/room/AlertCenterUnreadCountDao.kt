/*
 * Room access to per-account unread alert counts: a flow of the stored rows for a set of account
 * ids, and an insert that replaces an account's existing row.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AlertCenterUnreadCountDao {

    @Query("SELECT * FROM alertCenterUnreadCount WHERE accountUuid IN (:accountUuids)")
    fun getUnreadCountsFlow(accountUuids: List<String>): Flow<List<AlertCenterUnreadCountEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(unreadCount: AlertCenterUnreadCountEntity)
}
