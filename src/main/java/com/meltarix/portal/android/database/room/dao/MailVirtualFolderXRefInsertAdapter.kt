/*
 * Supplies Room with the insert SQL and the binding of a link entity's two ids. OR IGNORE turns a
 * conflicting pair into a silent no-op.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

// Inserts xref rows, skipping rows that already exist.
public class MailVirtualFolderXRefInsertAdapter : EntityInsertAdapter<MailVirtualFolderXRefEntity>() {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `mailVirtualFolderXRef` (`mailId`,`virtualFolderId`) VALUES (?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: MailVirtualFolderXRefEntity,
    ) {
        // The bind order must follow the column list in createQuery: mailId first, then
        // virtualFolderId.
        statement.bindLong(1, entity.mailId)
        statement.bindLong(2, entity.virtualFolderId)
    }
}
