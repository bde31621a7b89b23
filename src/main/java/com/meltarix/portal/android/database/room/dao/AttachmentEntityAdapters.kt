/*
 * Room statement adapters for the attachment table. They share one column list and one binding
 * function, so inserts and updates bind the same fourteen columns at the same indices. The two
 * insert adapters differ only in conflict handling: one aborts on a conflicting row and the list
 * adapter replaces it. The update adapter binds the id a second time for its WHERE clause.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.AttachmentEntity

/**
 * This order has to match the indices 1 to 14 in bindAttachment and the fourteen placeholders of
 * the insert statements.
 */
private const val ATTACHMENT_COLUMNS = "`_id`,`mailId`,`contentType`,`name`,`size`,`status`,`contentDescription`," +
    "`localPathUri`,`temporaryUri`,`androidStoreData`,`uri`,`attachmentId`,`contentId`,`inline`"

/**
 * Binds every attachment column in the order of ATTACHMENT_COLUMNS; nullable fields are bound as SQL NULL.
 */
private fun SQLiteStatement.bindAttachment(entity: AttachmentEntity) {
    bindLong(1, entity.id)
    bindLong(2, entity.mailId)
    bindText(3, entity.contentType)
    entity.name?.let { bindText(4, it) } ?: bindNull(4)
    bindLong(5, entity.size)
    bindLong(6, entity.status.toLong())
    entity.contentDescription?.let { bindText(7, it) } ?: bindNull(7)
    entity.localPathUri?.let { bindText(8, it) } ?: bindNull(8)
    entity.temporaryUri?.let { bindText(9, it) } ?: bindNull(9)
    entity.androidStoreData?.let { bindText(10, it) } ?: bindNull(10)
    bindText(11, entity.uri)
    bindLong(12, entity.attachmentId.toLong())
    entity.contentId?.let { bindText(13, it) } ?: bindNull(13)
    bindLong(14, if (entity.inline) 1L else 0L)
}

class AttachmentEntityInsertAdapter : EntityInsertAdapter<AttachmentEntity>() {
    // nullif(?, 0) stores an id of 0 as NULL, so SQLite assigns a new row id.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `attachment` ($ATTACHMENT_COLUMNS) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AttachmentEntity) = statement.bindAttachment(entity)
}

class AttachmentEntityInsertListAdapter : EntityInsertAdapter<AttachmentEntity>() {
    /**
     * OR REPLACE deletes any row that conflicts on a key or unique constraint before inserting, so
     * inserting a known _id overwrites that row.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `attachment` ($ATTACHMENT_COLUMNS) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AttachmentEntity) = statement.bindAttachment(entity)
}

class AttachmentEntityDeleteAdapter : EntityDeleteOrUpdateAdapter<AttachmentEntity>() {
    override fun createQuery(): String = "DELETE FROM `attachment` WHERE `_id` = ?"

    override fun bind(statement: SQLiteStatement, entity: AttachmentEntity) {
        statement.bindLong(1, entity.id)
    }
}

class AttachmentEntityUpdateAdapter : EntityDeleteOrUpdateAdapter<AttachmentEntity>() {
    override fun createQuery(): String = "UPDATE OR ABORT `attachment` SET `_id` = ?,`mailId` = ?,`contentType` = ?," +
        "`name` = ?,`size` = ?,`status` = ?,`contentDescription` = ?,`localPathUri` = ?,`temporaryUri` = ?," +
        "`androidStoreData` = ?,`uri` = ?,`attachmentId` = ?,`contentId` = ?,`inline` = ? WHERE `_id` = ?"

    override fun bind(statement: SQLiteStatement, entity: AttachmentEntity) {
        statement.bindAttachment(entity)
        // Index 15 is the WHERE `_id` placeholder after the fourteen SET values; SET also writes
        // _id, using the same value.
        statement.bindLong(15, entity.id)
    }
}
