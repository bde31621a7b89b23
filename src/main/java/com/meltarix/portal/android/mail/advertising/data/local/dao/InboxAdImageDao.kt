/*
 * Room access to the inboxadimages table. It loads images for several ad ids at once, inserts
 * batches, and deletes entities matched by primary key.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity

@Dao
interface InboxAdImageDao {

    /**
     * Returns every image whose adId is in the list.
     */
    @Query("SELECT * FROM inboxadimages WHERE adId IN (:adIds)")
    suspend fun getAllByAdIds(adIds: List<Long>): List<InboxAdImageEntity>

    @Insert
    suspend fun insertInboxAdImages(inboxAdImageEntity: List<InboxAdImageEntity>)

    @Delete
    suspend fun delete(inboxAdImageEntity: InboxAdImageEntity)

    @Delete
    suspend fun deleteAll(inboxAdImageEntity: List<InboxAdImageEntity>)
}
