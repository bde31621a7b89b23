/*
 * Deletes one virtualFolders row per entity by matching only its `_id`; every other field of the
 * entity is ignored.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

class VirtualFolderDeleteAdapter : EntityDeleteOrUpdateAdapter<VirtualFolderEntity>() {
    override fun createQuery(): String = "DELETE FROM `virtualFolders` WHERE `_id` = ?"
    override fun bind(statement: SQLiteStatement, entity: VirtualFolderEntity) {
        // Index 1 is the only placeholder, the `_id` in the WHERE clause.
        statement.bindLong(1, entity.id)
    }
}
