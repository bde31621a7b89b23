/*
 * Binds a DisplayInformationEntity to a Room insert into ucl_display_information. Because the
 * statement is INSERT OR IGNORE, a row that breaks a constraint is skipped without an error.
 */
package com.meltarix.portal.android.mail.ucl.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.ucl.database.entities.DisplayInformationEntity

class UclDaoImplClosure2 internal constructor() : EntityInsertAdapter<DisplayInformationEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `ucl_display_information` (`account_uuid`,`is_shown`,`user_action`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DisplayInformationEntity) {
        statement.bindText(1, entity.accountUuid)
        // SQLite has no boolean type, so isShown is stored as 1 or 0.
        statement.bindLong(2, if (entity.isShown) 1L else 0L)
        val _tmpUserAction = entity.userAction
        // A null userAction is bound as SQL NULL, since bindText takes a non-null string.
        if (_tmpUserAction == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpUserAction)
        }
    }
}
