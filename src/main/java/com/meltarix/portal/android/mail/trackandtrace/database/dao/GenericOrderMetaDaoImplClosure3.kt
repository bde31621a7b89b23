/*
 * Gives Room the statement that overwrites every column of an existing GenericOrderMeta row from
 * an entity, locating the row by id. Slots one to eight are bound exactly as in the insert
 * adapter, and slot nine repeats the id for the WHERE clause. With OR ABORT, a constraint
 * violation aborts the statement and raises an error.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity

class GenericOrderMetaDaoImplClosure3(
    database: RoomDatabase,
    private val dao: GenericOrderMetaDao_Impl
) : EntityDeletionOrUpdateAdapter<GenericOrderMetaEntity>(database) {
    override fun createQuery(): String {
        return "UPDATE OR ABORT `GenericOrderMeta` SET `id` = ?,`accountUid` = ?,`type` = ?,`referenceId` = ?,`modificationTime` = ?,`uiUpdateTrigger` = ?,`markToDelete` = ?,`fullFolderName` = ? WHERE `id` = ?"
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: GenericOrderMetaEntity
    ) {
        statement.bindString(1, entity.genericOrderId)
        statement.bindString(2, entity.accountUid)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.referenceId)
        // A null converter result becomes SQL NULL, so a missing time clears the stored value.
        val tmp = dao.__roomConverters.dateToTimestamp(entity.modificationTime)
        if (tmp == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, tmp)
        }
        val tmp_1 = entity.uiUpdateTrigger
        val tmp_2 = dao.__roomConverters.dateToTimestamp(tmp_1)
        if (tmp_2 == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, tmp_2)
        }
        val tmp_3 = if (entity.markToDelete) 1L else 0L
        statement.bindLong(7, tmp_3)
        val _tmpFullFolderName = entity.fullFolderName
        if (_tmpFullFolderName == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpFullFolderName)
        }
        // Slot 1 rewrites the id column with the same value and slot 9 selects the row. An entity
        // whose id has no row updates nothing.
        statement.bindString(9, entity.genericOrderId)
    }
}
