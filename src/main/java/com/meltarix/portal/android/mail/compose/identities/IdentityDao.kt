/*
 * Declares the Room operations on the Identity table, all as suspend functions for coroutine
 * callers. Entity-based inserts, updates and deletes take varargs. A sync step chains them in one
 * transaction. Account-scoped queries read, rename, re-sign or remove every row of one account. A
 * further delete removes only its LOCAL fallback rows.
 */
package com.meltarix.portal.android.mail.compose.identities

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class IdentityDao {

    @Insert
    abstract suspend fun insertIdentities(vararg identities: Identity)

    /**
     * Returns how many rows were deleted, matched by primary key.
     */
    @Delete
    abstract suspend fun deleteIdentities(vararg identity: Identity): Int

    @Update
    abstract suspend fun updateIdentities(vararg identity: Identity): Int

    /**
     * Runs inserts, then updates, then deletes inside one transaction, so if any step throws, none
     * of the three changes are kept.
     */
    @Transaction
    open suspend fun syncIdentities(
        identitiesToAdd: Collection<Identity>,
        identitiesToDelete: Collection<Identity>,
        identitiesToUpdate: Collection<Identity>,
    ) {
        insertIdentities(*identitiesToAdd.toTypedArray())
        updateIdentities(*identitiesToUpdate.toTypedArray())
        deleteIdentities(*identitiesToDelete.toTypedArray())
    }

    @Query("SELECT * FROM Identity")
    abstract suspend fun getIdentities(): List<Identity>

    @Query("SELECT * FROM Identity WHERE accountId = :accountId")
    abstract suspend fun getIdentitiesOfAccount(accountId: Long): List<Identity>

    @Query("DELETE FROM Identity WHERE accountId = :accountId")
    abstract suspend fun deleteIdentitiesOfAccount(accountId: Long): Int

    /**
     * Renames every identity of the account at once, synced and LOCAL alike.
     */
    @Query("UPDATE Identity SET name = :name WHERE accountId = :accountId")
    abstract suspend fun updateIdentitiesName(accountId: Long, name: String)

    /**
     * Like the rename above, this overwrites the signature of every row of the account.
     */
    @Query("UPDATE Identity SET signature = :signature WHERE accountId = :accountId")
    abstract suspend fun updateSignatureOfIdentities(accountId: Long, signature: String)

    /**
     * Fallback identities are the ones of type LOCAL; synced identities of the account stay.
     */
    @Query("DELETE FROM Identity WHERE accountId = :accountId AND type = 'LOCAL'")
    abstract suspend fun removeLocalFallbackIdentities(accountId: Long): Int

    /**
     * Matches stored emails regardless of letter case.
     * With several matches one row is returned.
     */
    @Query("SELECT * FROM Identity WHERE LOWER(email) = LOWER(:email)")
    abstract suspend fun findAccountIdOfEmail(email: String): Identity?
}
