package com.meltarix.portal.android.mail.trackandtrace.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.FolderMetaEntity

@Dao
abstract class FolderMetaDao: BaseDao<FolderMetaEntity>() {

    /**
     * accountUid is the primary key of FolderMeta, so this reads at most one row.
     */
    @Query("SELECT lastSyncedTime FROM FolderMeta WHERE accountUid = :accountUid")
    abstract suspend fun getLastSynced(accountUid: String): Long?

    /**
     * Reads the tag stored for the account's single FolderMeta row.
     */
    @Query("SELECT eTag FROM FolderMeta WHERE accountUid = :accountUid")
    abstract suspend fun getEtag(accountUid: String): String?
}
