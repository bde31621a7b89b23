/*
 * Turns one Draft into an update that rewrites all six columns of the row whose id equals the
 * entity's id, aborting on a constraint conflict.
 */
package com.meltarix.portal.android.mail.draftsync.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.draftsync.entities.Draft

/**
 * Update adapter for Draft
 */
class DraftDaoImplClosure4 internal constructor() : EntityDeleteOrUpdateAdapter<Draft>() {
    /**
     * Seven placeholders: six new values, then the id for the WHERE.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `Draft` SET `id` = ?,`uid` = ?,`account_id` = ?,`isRead` = ?,`isFlagged` = ?,`hidden_state` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: Draft) {
        val id = entity.id
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, id)
        }
        val uid = entity.uid
        if (uid == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, uid)
        }
        statement.bindLong(3, entity.accountId)
        statement.bindLong(4, if (entity.isRead) 1L else 0L)
        statement.bindLong(5, if (entity.isFlagged) 1L else 0L)
        statement.bindLong(6, entity.hiddenState.toLong())
        // Placeholder 7 takes the id again; a null id makes the WHERE compare id = NULL, which
        // matches no row.
        val whereId = entity.id
        if (whereId == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, whereId)
        }
    }

}
