/*
 * Room access to the endlessinboxadimages table. It fetches the images for a set of ad ids,
 * inserts batches, and deletes single entities or lists matched by primary key.
 */
package com.meltarix.portal.android.mail.advertising.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity

@Dao
interface EndlessInboxAdImageDao {

    /**
     * Images are linked to their ads only through adId, so this returns every image of each listed
     * ad.
     */
    @Query("SELECT * FROM endlessinboxadimages WHERE adId IN (:adIds)")
    suspend fun getAllByAdIds(adIds: List<Long>): List<EndlessInboxAdImageEntity>

    @Insert
    suspend fun insertEndlessInboxAdImages(endlessInboxAdImageEntity: List<EndlessInboxAdImageEntity>)

    @Delete
    suspend fun delete(endlessInboxAdImageEntity: EndlessInboxAdImageEntity)

    @Delete
    suspend fun deleteAll(endlessInboxAdImageEntity: List<EndlessInboxAdImageEntity>)
}
