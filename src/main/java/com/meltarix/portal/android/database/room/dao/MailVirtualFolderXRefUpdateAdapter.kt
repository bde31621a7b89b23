/*
 * Supplies Room with an UPDATE statement for link rows, matched on their two ids.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

// Updates xref rows matched by their composite key.
public class MailVirtualFolderXRefUpdateAdapter : EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>() {
    override fun createQuery(): String =
        "UPDATE OR ABORT `mailVirtualFolderXRef` SET `mailId` = ?,`virtualFolderId` = ? WHERE `mailId` = ? AND `virtualFolderId` = ?"

    override fun bind(
        statement: SQLiteStatement,
        entity: MailVirtualFolderXRefEntity,
    ) {
        // The entity fills both the SET values (1, 2) and the WHERE key (3, 4), so the matched row
        // is rewritten with the same ids. OR ABORT stops the statement on a constraint error.
        statement.bindLong(1, entity.mailId)
        statement.bindLong(2, entity.virtualFolderId)
        statement.bindLong(3, entity.mailId)
        statement.bindLong(4, entity.virtualFolderId)
    }
}
