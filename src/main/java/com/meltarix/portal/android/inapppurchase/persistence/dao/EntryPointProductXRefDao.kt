/*
 * Room DAO for rows that link entry points to products, adding to BaseDao's upsert a delete of
 * every link row with a given moduleType.
 */
package com.meltarix.portal.android.inapppurchase.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointProductXRefEntity

@Dao
abstract class EntryPointProductXRefDao : BaseDao<EntryPointProductXRefEntity>() {

    @Query("DELETE FROM EntryPointProductXRefEntity WHERE moduleType = :moduleType ")
    abstract fun clear(moduleType: String)
}
