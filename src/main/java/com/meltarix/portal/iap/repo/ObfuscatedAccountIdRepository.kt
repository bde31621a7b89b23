package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.Flow

/**
 * Manages and provides obfuscated account IDs for user accounts.
 *
 * This interface outlines a contract for retrieving, updating, and observing the
 * obfuscated account IDs associated with [Account] instances.
 */
interface ObfuscatedAccountIdRepository {

    /**
     * Retrieves or generates an obfuscated account ID for the given [Account].
     *
     * @param account The user account.
     * @param forceUpdate If true, forces an update even if an ID exists.
     * @return A [Result] holding the obfuscated ID, or an exception on failure.
     */
    suspend fun getObfuscatedAccountId(
        account: Account,
        forceUpdate: Boolean = false,
    ): Result<String>

    /**
     * Whether any accounts currently require an update to their obfuscated IDs.
     *
     * `true` if at least one account needs an ID update, `false` otherwise.
     */
    val hasAccountsThatRequireUpdating: Boolean

    /**
     * Checks if an obfuscated ID for the given [Account] requires an update.
     *
     * @param account The user account.
     * @return `true` if an update is needed, `false` otherwise.
     */
    fun shouldUpdateObfuscatedAccountId(account: Account): Boolean

    /**
     * Provides a [Flow] of updated accounts after their obfuscated IDs have been refreshed.
     *
     * @return A [Flow] emitting lists of updated [Account] objects.
     */
    val updatedAccounts: Flow<List<Account>>

    /**
     * Checks if the given [Account] supports obfuscated IDs.
     *
     * @param account The user account.
     * @return `true` if obfuscated IDs are supported, `false` otherwise.
     */
    fun supportsObfuscatedId(
        account: Account,
    ): Boolean

    /**
     * Provides a [Flow] of accounts that do not yet have an obfuscated ID.
     *
     * @return A [Flow] emitting lists of [Account] objects lacking an obfuscated ID.
     */
    val accountsWithoutObfuscatedAccountId: Flow<List<Account>>
}
