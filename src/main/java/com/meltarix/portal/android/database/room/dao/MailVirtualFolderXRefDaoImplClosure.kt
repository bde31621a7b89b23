/*
 * Insert adapter for mail-to-virtual-folder link rows that binds mailId and then virtualFolderId.
 * INSERT OR IGNORE turns a row that hits a constraint conflict into a silent no-op instead of an
 * error.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

internal class MailVirtualFolderXRefDaoImplClosure:
    EntityInsertAdapter<MailVirtualFolderXRefEntity>() {
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `mailVirtualFolderXRef` (`mailId`,`virtualFolderId`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
    statement.bindLong(1, entity.mailId)
    statement.bindLong(2, entity.virtualFolderId)
  }
}
