/*
 * Binds a VirtualFolderEntity into a 19-column INSERT OR IGNORE on virtualFolders. A row that
 * would break a uniqueness or other constraint is skipped rather than raising an error.
 * createQuery supplies the SQL and bind fills its placeholders in column order, so both lists must
 * be changed together when a column is added or moved.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

class VirtualFolderInsertAdapter : EntityInsertAdapter<VirtualFolderEntity>() {
    /**
     * nullif(?, 0) turns an id of 0 into NULL, so an entity that was never saved does not insert a
     * row keyed 0.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `virtualFolders` (`_id`,`remoteVirtualFolderUid`,`accountUuid`,`accountId`,`name`,`remoteQuery`,`type`,`unreadCount`,`totalMailCount`,`currentlyRefreshing`,`lastSynced`,`lastVisit`,`etag`,`sortKey`,`newMessages`,`newMailsQuery`,`clearNewQuery`,`syncPoint`,`xTrinityMailBoxRevision`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    override fun bind(statement: SQLiteStatement, entity: VirtualFolderEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.remoteUid)
        statement.bindText(3, entity.accountUid)
        statement.bindLong(4, entity.accountId)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.remoteQuery)
        statement.bindText(7, entity.type)
        statement.bindLong(8, entity.unreadCount.toLong())
        statement.bindLong(9, entity.totalMailCount.toLong())
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(10, if (entity.currentlyRefreshing) 1L else 0L)
        statement.bindLong(11, entity.lastSynced)
        statement.bindLong(12, entity.lastVisit)
        // etag, sortKey and xTrinityMailBoxRevision are nullable and get an explicit bindNull,
        // while every other column always receives a value.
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
