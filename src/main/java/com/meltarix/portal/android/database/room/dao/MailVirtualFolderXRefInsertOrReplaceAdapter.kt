/*
 * Supplies Room with an INSERT OR REPLACE statement for link rows. When a pair conflicts, SQLite
 * deletes the old row and then inserts the new one.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

// Inserts xref rows, replacing rows that already exist.
public class MailVirtualFolderXRefInsertOrReplaceAdapter : EntityInsertAdapter<MailVirtualFolderXRefEntity>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `mailVirtualFolderXRef` (`mailId`,`virtualFolderId`) VALUES (?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: MailVirtualFolderXRefEntity,
    ) {
        // Placeholders are 1-based and follow the column list: 1 is mailId and 2 is
        // virtualFolderId.
        statement.bindLong(1, entity.mailId)
        statement.bindLong(2, entity.virtualFolderId)
    }
}
