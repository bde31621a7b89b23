/*
 * Room database that holds only the trustedDialog table and gives access through trustedDialogDao.
 * Because exportSchema is false, no schema file is written.
 */
package com.meltarix.portal.android.mail.trusteddialog.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao
import com.meltarix.portal.android.mail.trusteddialog.database.entities.TrustedDialogEntity

@Database(
    version = 19,
    exportSchema = false,
    entities = [TrustedDialogEntity::class]
)
abstract class TrustedDialogDatabase : RoomDatabase() {
    abstract fun trustedDialogDao(): TrustedDialogDao
}
