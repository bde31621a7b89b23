/*
 * Room database at schema version 1 that holds the Domain table and hands out its DAO.
 */
package com.meltarix.portal.android.mail.emig.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.meltarix.portal.android.mail.emig.di.EmigDomainsScope

@EmigDomainsScope
@Database(entities = [Domain::class], version = 1, exportSchema = false)
abstract class DomainDatabase : RoomDatabase() {
    abstract fun domainDao(): DomainDao
}
