/*
 * Delete adapter that removes the link row matching both the mailId and the virtualFolderId of the
 * given entity. A pair with no stored row deletes nothing rather than failing.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity

internal class MailVirtualFolderXRefDaoImplClosure3:
    EntityDeleteOrUpdateAdapter<MailVirtualFolderXRefEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `mailVirtualFolderXRef` WHERE `mailId` = ? AND `virtualFolderId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: MailVirtualFolderXRefEntity) {
    statement.bindLong(1, entity.mailId)
    statement.bindLong(2, entity.virtualFolderId)
  }
}
