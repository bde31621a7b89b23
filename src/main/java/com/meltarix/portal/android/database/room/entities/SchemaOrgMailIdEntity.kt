/*
 * Keeps a one-column table of mail ids, where a row's presence is all it records.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltarix.portal.android.database.room.entities.SchemaOrgMailIdEntity.Companion.EMAIL_ID
import com.meltarix.portal.android.database.room.entities.SchemaOrgMailIdEntity.Companion.TABLE_NAME

@Entity(
    tableName = TABLE_NAME
)
data class SchemaOrgMailIdEntity(
    @PrimaryKey
    @ColumnInfo(name = EMAIL_ID)
    val mailId: Long = 0
) {
    companion object {
        const val TABLE_NAME = "SchemaOrgMailId"
        const val EMAIL_ID = "mailId"
    }
}
