/*
 * Room data access for two tables keyed by account_uuid, each holding at most one row per account.
 * Inserting a ucl row first removes that account's display-information row in the same
 * transaction. A user action can then be recorded on the display row only once.
 */
package com.meltarix.portal.android.mail.ucl.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.meltarix.portal.android.mail.ucl.database.entities.DisplayInformationEntity
import com.meltarix.portal.android.mail.ucl.database.entities.UclEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UclDao {
    @Insert
    suspend fun insert(uclEntity: UclEntity)

    /**
     * LIMIT 1 returns at most one row, and the result is null when the account has none.
     */
    @Query("SELECT * FROM ucl_display_information where account_uuid = :accountUuid LIMIT 1")
    suspend fun uclDisplayInfo(accountUuid: String): DisplayInformationEntity?

    @Query("SELECT * FROM ucl where account_uuid = :accountUuid LIMIT 1")
    fun currentUclFlow(accountUuid: String): Flow<UclEntity?>

    /**
     * With the default abort strategy, a second row for the same account throws.
     */
    @Insert
    suspend fun insert(displayInformationEntity: DisplayInformationEntity)

    @Update
    suspend fun update(displayInformationEntity: DisplayInformationEntity)

    /**
     * This keeps only the first user action. A row that already has one, or a missing row, is left
     * unchanged.
     */
    suspend fun update(accountUuid: String, userAction: String) {
        val uclDisplayInformationEntity = uclDisplayInfo(accountUuid)?.takeIf {
            it.userAction == null
        }
        uclDisplayInformationEntity?.let {
            update(it.copy(userAction = userAction))
        }
    }

    @Query("DELETE FROM ucl where account_uuid = :accountUuid")
    suspend fun deleteUcl(accountUuid: String)

    @Query("DELETE FROM ucl_display_information where account_uuid = :accountUuid")
    suspend fun deleteUclDisplayInfo(accountUuid: String)

    @Transaction
    suspend fun insertUcl(uclEntity: UclEntity) {
        deleteUclDisplayInfo(uclEntity.accountUuid)
        insert(uclEntity)
    }

    /**
     * Both of the account's rows are removed atomically.
     */
    @Transaction
    suspend fun deleteUclData(accountUuid: String) {
        deleteUcl(accountUuid)
        deleteUclDisplayInfo(accountUuid)
    }
}
