/*
 * Column names for virtual folders. accountUuid and accountUid both resolve to the column
 * accountUuid, so either constant names the same column.
 */
package com.meltarix.portal.android.database.room.contract

/**
 * Contract for VirtualFolders.
 */
@Suppress("UndocumentedPublicClass")
object VirtualFoldersContract {
    const val id = "_id"
    const val accountUuid = "accountUuid"
    const val type = "type"
    const val name = "name"
    const val newMessages = "newMessages"
    const val accountUid = "accountUuid"
    const val totalMailCount = "totalMailCount"
    const val syncPoint = "syncPoint"
    const val remoteVirtualFolderUid = "remoteVirtualFolderUid"
}
