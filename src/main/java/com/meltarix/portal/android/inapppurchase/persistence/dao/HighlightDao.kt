/*
 * Room DAO for product highlights, adding to BaseDao's inserts and updates a delete of every
 * highlight row with one moduleType.
 */
package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.meltarix.portal.android.inapppurchase.persistence.entities.HighlightEntity

@Dao
abstract class HighlightDao : BaseDao<HighlightEntity>() {

    @Query("DELETE FROM HighlightEntity WHERE moduleType = :moduleType ")
    abstract fun clear(moduleType: String)
}
