/*
 * Declares a Room database whose only table is faq, at schema version 2, and hands out its DAO
 * through faqDao.
 */
package com.meltarix.portal.helpandfeedback.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.meltarix.portal.helpandfeedback.dao.FAQDao
import com.meltarix.portal.helpandfeedback.entities.FAQEntity

@Database(entities = [FAQEntity::class], version = 2, exportSchema = true, autoMigrations = [])
abstract class FAQDatabase : RoomDatabase() {
    abstract fun faqDao(): FAQDao
}
