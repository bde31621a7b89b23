/*
 * Defines the Room database holding only Identity rows at schema version 2. It declares an
 * automatic migration from version 1 whose nested spec drops the isPgpEnabled column.
 */
package com.meltarix.portal.android.mail.compose.identities

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec

@Database(
    entities = [Identity::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2, spec = IdentityDatabase.DeletePgpEnabledMigration::class)],
    exportSchema = true,
)
abstract class IdentityDatabase : RoomDatabase() {
    abstract fun identityDao(): IdentityDao

    @DeleteColumn(tableName = "Identity", columnName = "isPgpEnabled")
    class DeletePgpEnabledMigration : AutoMigrationSpec
}
