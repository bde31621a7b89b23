/*
 * Update adapter for link rows that sets mailId and virtualFolderId and finds the row by those
 * same two columns. OR ABORT applies on constraint conflicts.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

internal class MailVirtualFolderXRefDaoImplClosure4:
    EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>() {
  protected override fun createQuery(): String = "UPDATE OR ABORT `mailVirtualFolderXRef` SET `mailId` = ?,`virtualFolderId` = ? WHERE `mailId` = ? AND `virtualFolderId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
    statement.bindLong(1, entity.mailId)
    statement.bindLong(2, entity.virtualFolderId)
    // The WHERE clause reuses the entity's own values, so the row keeps its contents.
    statement.bindLong(3, entity.mailId)
    statement.bindLong(4, entity.virtualFolderId)
  }
}
