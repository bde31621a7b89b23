/*
 * Binds a DisplayInformationEntity to a Room update that rewrites the ucl_display_information row
 * with a matching account_uuid. With UPDATE OR REPLACE, a row that conflicts with the new values
 * is deleted rather than failing the update.
 */
package com.meltarix.portal.android.mail.ucl.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.meltarix.portal.android.mail.ucl.database.entities.DisplayInformationEntity

class UclDaoImplClosure3 internal constructor() : EntityDeleteOrUpdateAdapter<DisplayInformationEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `ucl_display_information` SET `account_uuid` = ?,`is_shown` = ?,`user_action` = ? WHERE `account_uuid` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DisplayInformationEntity) {
        statement.bindText(1, entity.accountUuid)
        statement.bindLong(2, if (entity.isShown) 1L else 0L)
        val _tmpUserAction = entity.userAction
        if (_tmpUserAction == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpUserAction)
        }
        // The fourth placeholder fills the WHERE clause with the same accountUuid, so only that
        // row changes and its key keeps its value.
        statement.bindText(4, entity.accountUuid)
    }
}
