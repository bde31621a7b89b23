/*
 * Insert adapter for the same link rows, but INSERT OR REPLACE deletes any row that conflicts on a
 * uniqueness constraint before inserting. Re-inserting an existing pair therefore succeeds instead
 * of failing.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

internal class MailVirtualFolderXRefDaoImplClosure2:
    EntityInsertAdapter<MailVirtualFolderXRefEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `mailVirtualFolderXRef` (`mailId`,`virtualFolderId`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
    statement.bindLong(1, entity.mailId)
    statement.bindLong(2, entity.virtualFolderId)
  }
}
