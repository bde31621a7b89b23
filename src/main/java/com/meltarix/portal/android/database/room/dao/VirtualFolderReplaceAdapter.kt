/*
 * Writes a VirtualFolderEntity with INSERT OR REPLACE. When the row's key or another unique column
 * already exists, the old row is deleted and the new one takes its place. The 19 columns and the
 * binding order are the same as in the insert adapter; only the conflict clause differs.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

class VirtualFolderReplaceAdapter : EntityInsertAdapter<VirtualFolderEntity>() {
    /**
     * nullif turns an id of 0 into NULL, so an unsaved entity never replaces a row that is stored
     * under key 0.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `virtualFolders` (`_id`,`remoteVirtualFolderUid`,`accountUuid`,`accountId`,`name`,`remoteQuery`,`type`,`unreadCount`,`totalMailCount`,`currentlyRefreshing`,`lastSynced`,`lastVisit`,`etag`,`sortKey`,`newMessages`,`newMailsQuery`,`clearNewQuery`,`syncPoint`,`xTrinityMailBoxRevision`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    override fun bind(statement: SQLiteStatement, entity: VirtualFolderEntity) {
        // Indexes 1 to 19 follow the column list in createQuery. Reordering one without the other
        // writes values into the wrong columns.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.remoteUid)
        statement.bindText(3, entity.accountUid)
        statement.bindLong(4, entity.accountId)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.remoteQuery)
        statement.bindText(7, entity.type)
        statement.bindLong(8, entity.unreadCount.toLong())
        statement.bindLong(9, entity.totalMailCount.toLong())
        statement.bindLong(10, if (entity.currentlyRefreshing) 1L else 0L)
        statement.bindLong(11, entity.lastSynced)
        statement.bindLong(12, entity.lastVisit)
        val _tmpetag = entity.etag
        if (_tmpetag == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpetag)
        }
        val _tmpsortKey = entity.sortKey
        if (_tmpsortKey == null) {
            statement.bindNull(14)
        } else {
            // sortKey is an Int widened to Long, and a null sortKey is stored as NULL rather than
            // 0.
            statement.bindLong(14, _tmpsortKey.toLong())
        }
        statement.bindLong(15, entity.newMessages.toLong())
        statement.bindText(16, entity.newMailsQuery)
        statement.bindText(17, entity.clearNewQuery)
        statement.bindLong(18, entity.syncPoint)
        val _tmpxTrinityMailBoxRevision = entity.xTrinityMailBoxRevision
        if (_tmpxTrinityMailBoxRevision == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpxTrinityMailBoxRevision)
        }
    }
}
