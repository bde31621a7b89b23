/*
 * Rewrites every column of an existing virtualFolders row from a VirtualFolderEntity and finds the
 * row by its `_id`. With UPDATE OR ABORT, a constraint violation aborts the statement and backs
 * out its changes instead of applying some of them. Placeholders 1–19 set the columns, and
 * placeholder 20 selects the row.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

class VirtualFolderUpdateAdapter : EntityDeleteOrUpdateAdapter<VirtualFolderEntity>() {
    /**
     * `_id` is set and matched with the same entity.id, so the key never changes. An entity whose
     * id matches no row updates nothing.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `virtualFolders` SET `_id` = ?,`remoteVirtualFolderUid` = ?,`accountUuid` = ?,`accountId` = ?,`name` = ?,`remoteQuery` = ?,`type` = ?,`unreadCount` = ?,`totalMailCount` = ?,`currentlyRefreshing` = ?,`lastSynced` = ?,`lastVisit` = ?,`etag` = ?,`sortKey` = ?,`newMessages` = ?,`newMailsQuery` = ?,`clearNewQuery` = ?,`syncPoint` = ?,`xTrinityMailBoxRevision` = ? WHERE `_id` = ?"
    override fun bind(statement: SQLiteStatement, entity: VirtualFolderEntity) {
        // Unlike the insert adapters, this one uses no nullif, so an id of 0 is written and
        // matched as 0.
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
        // The WHERE value is bound last, after all SET values, to fill placeholder 20.
        statement.bindLong(20, entity.id)
    }
}
