/*
 * Binds a link entity's two ids into a parameterized DELETE, so only rows matching both mailId and
 * virtualFolderId are removed.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

// Deletes xref rows by their composite key.
public class MailVirtualFolderXRefDeleteAdapter : EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>() {
    override fun createQuery(): String = "DELETE FROM `mailVirtualFolderXRef` WHERE `mailId` = ? AND `virtualFolderId` = ?"

    override fun bind(
        statement: SQLiteStatement,
        entity: MailVirtualFolderXRefEntity,
    ) {
        // Placeholders are 1-based and follow createQuery: 1 is mailId and 2 is virtualFolderId.
        statement.bindLong(1, entity.mailId)
        statement.bindLong(2, entity.virtualFolderId)
    }
}
