/*
 * Room DAO for the account table: a replacing insert, plus lookups of an account id by uid and of
 * an account by id.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.android.database.entities.AccountEntity

@Dao
interface AccountDao {
    /**
     * Because uid has a unique index, inserting an account whose uid already exists replaces that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(account: AccountEntity): Long

    @Query("SELECT _id FROM account WHERE uid = :accountUuid")
    suspend fun getAccountId(accountUuid: String): Long

    @Query("SELECT * FROM account WHERE _id = :accountId")
    suspend fun getAccount(accountId: Long): AccountEntity?
}
