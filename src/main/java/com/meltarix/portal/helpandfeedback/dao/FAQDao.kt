/*
 * Keeps FAQ rows in the faq table, letting callers read them all or replace the whole set.
 */
package com.meltarix.portal.helpandfeedback.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.helpandfeedback.entities.FAQEntity

@Dao
interface FAQDao {
    /**
     * Duplicate ids throw.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAll(faqEntities: List<FAQEntity>)

    /**
     * Runs as one transaction, so if insertAll fails, the deleted rows come back.
     */
    @Transaction
    fun updateFaqEntities(faqEntities: List<FAQEntity>) {
        deleteAll()
        insertAll(faqEntities = faqEntities)
    }

    @Query("DELETE FROM faq")
    fun deleteAll()

    @Query("SELECT * FROM faq")
    fun getAll(): List<FAQEntity>

}
