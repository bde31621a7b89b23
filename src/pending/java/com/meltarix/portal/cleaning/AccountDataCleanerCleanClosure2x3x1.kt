/*
 * Runs one account-data cleaning call as a suspend function value, returning success or, if
 * anything is thrown, a logged failed Result.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Cleans the data of an [Account], logging any failure.
 */
@Suppress("TooGenericExceptionCaught")
internal class AccountDataCleanerCleanClosure2x3x1(
    private val data: CleanAccountData,
    private val account: Account
) : suspend (CoroutineScope) -> Result<Unit> {
    /**
     * Executes the account data cleaning.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Result<Unit> {
        return try {
            // The id pairs the account's uuid with its id, and a throw while building it is caught
            // below too.
            val accountId = AccountId(account.uuid, account.id)
            data(accountId)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Every Throwable becomes a failure, so callers get a Result instead of an exception.
            Result.failure(e)
        }.onFailure {
            // onFailure only logs, then returns the same failed Result unchanged.
            Timber.e(it, "Couldn't clean some account data")
        }
    }
}
