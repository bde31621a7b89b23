/*
 * Holds the single inbox ad table. Its non-primitive fields pass through the converter, and the
 * table is reached through one DAO.
 */
package com.meltarix.portal.ads.inboxad

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [InboxAdData::class],
    version = 4,
    exportSchema = false
)
@TypeConverters(InboxAdsDatabaseConverter::class)
internal abstract class InboxAdRoomDatabase : RoomDatabase()  {
    abstract fun inboxAdDao(): InboxAdDao
}
