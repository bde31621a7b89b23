/*
 * Gives Room the statement that deletes one GenericOrderMeta row for each entity passed in,
 * matched on the id column.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity

class GenericOrderMetaDaoImplClosure2(
    database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<GenericOrderMetaEntity>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `GenericOrderMeta` WHERE `id` = ?"
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: GenericOrderMetaEntity
    ) {
        // Only genericOrderId is read, so the entity's other fields play no part in which row is
        // removed.
        statement.bindString(1, entity.genericOrderId)
    }
}
