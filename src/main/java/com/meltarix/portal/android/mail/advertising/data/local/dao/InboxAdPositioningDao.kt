/*
 * Room access to positioning rows keyed by folder and account: one lookup, single and batch
 * inserts, and deletes scoped either to one folder or to every folder of an account.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meltarix.portal.android.mail.advertising.data.local.entity.InboxAdPositioningData

@Dao
interface InboxAdPositioningDao {

    /**
     * Returns null when the account has no row for that folder; if several rows match, Room
     * returns the first.
     */
    @Query("SELECT * FROM inboxadpositioningdata WHERE folder = :folder AND accountUuid = :accountUuid")
    suspend fun getPositioningData(folder: String, accountUuid: String): InboxAdPositioningData?

    @Insert
    suspend fun insert(data: InboxAdPositioningData)

    @Insert
    suspend fun insertAll(data: List<InboxAdPositioningData>)

    @Query("DELETE FROM inboxadpositioningdata WHERE folder = :folder AND accountUuid = :accountUuid")
    suspend fun delete(folder: String, accountUuid: String)

    @Query("DELETE FROM inboxadpositioningdata WHERE accountUuid = :accountUuid")
    suspend fun deleteAllForAccount(accountUuid: String)
}
