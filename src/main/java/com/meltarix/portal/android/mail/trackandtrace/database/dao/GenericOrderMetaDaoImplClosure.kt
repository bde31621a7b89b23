/*
 * Supplies the SQL and the per-entity binding that Room uses to insert GenericOrderMeta rows,
 * skipping a row that breaks a table constraint instead of failing. The bind step writes the
 * entity's fields into the eight placeholders in column order. The two time fields pass through
 * the converters held by the owning GenericOrderMetaDao_Impl, so binding depends on that dao.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity

class GenericOrderMetaDaoImplClosure(
    database: RoomDatabase,
    private val dao: GenericOrderMetaDao_Impl
) : EntityInsertionAdapter<GenericOrderMetaEntity>(database) {
    override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `GenericOrderMeta` (`id`,`accountUid`,`type`,`referenceId`,`modificationTime`,`uiUpdateTrigger`,`markToDelete`,`fullFolderName`) VALUES (?,?,?,?,?,?,?,?)"
    }

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: GenericOrderMetaEntity
    ) {
        statement.bindString(1, entity.genericOrderId)
        statement.bindString(2, entity.accountUid)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.referenceId)
        // A null converter result is stored as SQL NULL rather than a number, so the column stays
        // empty.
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
        // SQLite has no boolean type, so true binds 1 and false binds 0.
        val tmp_3 = if (entity.markToDelete) 1L else 0L
        statement.bindLong(7, tmp_3)
        val _tmpFullFolderName = entity.fullFolderName
        // fullFolderName is the only nullable string here, while the four strings above are bound
        // directly.
        if (_tmpFullFolderName == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpFullFolderName)
        }
    }
}
