/*
 * Turns one Draft into an insert that replaces any conflicting row; the SQL lists six columns and
 * bind fills the six placeholders in that order.
 */
package com.meltarix.portal.android.mail.draftsync.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.draftsync.entities.Draft

/**
 * Insert adapter for Draft
 *
 */
class DraftDaoImplClosure internal constructor() : EntityInsertAdapter<Draft>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `Draft` (`id`,`uid`,`account_id`,`isRead`,`isFlagged`,`hidden_state`) VALUES (?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Draft) {
        val id = entity.id
        // Nullable id and uid are bound as SQL NULL rather than skipped, so the indexes stay
        // aligned.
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
        // Booleans are stored as integers: true becomes 1, false 0.
        statement.bindLong(4, if (entity.isRead) 1L else 0L)
        statement.bindLong(5, if (entity.isFlagged) 1L else 0L)
        statement.bindLong(6, entity.hiddenState.toLong())
    }

}
