/*
 * Declares the Room access for discount offers: a batch insert that replaces conflicting rows, and
 * a lookup returning all rows whose mailId matches any id in the given list.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity

@Dao
interface TrustedDialogDiscountOfferDao {
    @Insert(entity = TrustedDialogDiscountOfferEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrustedDialogDiscountOffer(trustedDialogDiscountOfferEntity: List<TrustedDialogDiscountOfferEntity>)

    @Query("SELECT * FROM trusteddialogdiscountoffer WHERE mailId in (:mailId)")
    suspend fun getTrustedDialogDiscountOffers(mailId: List<Long>): List<TrustedDialogDiscountOfferEntity>
}
