package com.meltarix.portal.account.permissions

import androidx.room.Entity
import com.meltarix.portal.ui.smartinbox.PermissionData

const val PERMISSION_TABLE_NAME = "permission"

/**
 * One stored permission of an account: its type's name, its status as [com.meltarix.portal.ui.smartinbox.PermissionStatus]
 * value and the version it was given for.
 */
@Entity(tableName = PERMISSION_TABLE_NAME, primaryKeys = ["accountUuid", "name"])
data class PermissionEntity(
    val accountUuid: String,
    val name: String,
    val status: Int,
    val version: String
)

fun convertPermissionDataToPermissionEntity(accountUuid: String, permissionData: PermissionData) = PermissionEntity(
    accountUuid = accountUuid,
    name = permissionData.type.name,
    status = permissionData.state.value,
    version = permissionData.version
)
