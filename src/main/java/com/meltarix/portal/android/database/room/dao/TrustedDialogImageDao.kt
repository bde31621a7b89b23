/*
 * Declares the Room access for images in trusteddialogimages, where the `_id` column holds the
 * mail id: replacing batch inserts, the distinct mail ids that have images, and all images for
 * given mail ids.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.android.database.room.entities.TrustedDialogImageEntity

@Dao
interface TrustedDialogImageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrustedDialogImages(trustedDialogImageEntity: List<TrustedDialogImageEntity>)

    @Query("SELECT DISTINCT _id FROM trusteddialogimages")
    suspend fun getMailIdsWithTrustedImages(): List<Long>

    @Query("SELECT * FROM trusteddialogimages WHERE _id in (:mailId)")
    suspend fun getTrustedDialogImages(mailId: List<Long>): List<TrustedDialogImageEntity>
}
