package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.FolderMetaEntity

@Dao
abstract class FolderMetaDao: BaseDao<FolderMetaEntity>() {

    /**
     * accountUid is the primary key of folder_meta, so this reads at most one row.
     */
    @Query("SELECT lastSyncedTime FROM folder_meta WHERE accountUid = :accountUid")
    abstract suspend fun getLastSynced(accountUid: String): Long?

    /**
     * Reads the tag stored for the account's single folder_meta row.
     */
    @Query("SELECT eTag FROM folder_meta WHERE accountUid = :accountUid")
    abstract suspend fun getEtag(accountUid: String): String?
}
