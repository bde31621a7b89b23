/*
 * Room database for outgoing mail and their attachments, now at schema version 4. Moving from
 * version 3 to 4 is an automatic migration configured through the DeletePgpTypeMigration spec.
 */
package com.meltarix.portal.android.mail.outboxsync

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxAttachmentDao
import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao
import com.meltarix.portal.android.mail.outboxsync.helper.OutboxConverters
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail

/**
 * exportSchema is true; Room uses exported schemas to build auto-migrations such as 3 to 4.
 */
@Database(
    entities = [OutboxMail::class, OutboxAttachment::class],
    version = 4,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 3, to = 4, spec = OutboxDatabase.DeletePgpTypeMigration::class)
    ]
)
@TypeConverters(OutboxConverters::class)
abstract class OutboxDatabase : RoomDatabase() {
    abstract fun outboxDao(): OutboxDao
    abstract fun attachmentDao(): OutboxAttachmentDao

    /**
     * Declares no members, so the migration runs with AutoMigrationSpec's default hooks.
     */
    class DeletePgpTypeMigration : AutoMigrationSpec
}

const val DATABASE_NAME = "outbox"
