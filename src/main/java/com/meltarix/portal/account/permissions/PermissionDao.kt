/*
 * Room queries for stored account permissions: read one, insert or replace one, or delete every
 * permission of an account.
 */
package com.meltarix.portal.account.permissions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PermissionDao {

    /**
     * At most one row can match, because accountUuid and name form the table's primary key.
     */
    @Query("SELECT * FROM permission WHERE accountUuid = :accountUuid AND name = :name")
    fun getPermissionForAccount(accountUuid: String, name: String): PermissionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrUpdatePermission(permission: PermissionEntity)

    @Query("DELETE FROM permission WHERE accountUuid = :accountUuid")
    fun cleanPermissionsForAccount(accountUuid: String)
}
