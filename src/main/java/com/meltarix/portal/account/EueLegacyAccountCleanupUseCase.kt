/*
 * Removes EUE-branded accounts that count as legacy, meaning their system account cannot be
 * fetched or has no usable refresh token. shouldRunMigration and invoke share the same detection
 * and both run on the background dispatcher. They report errors as a Result instead of throwing,
 * except for coroutine cancellation, which still propagates.
 */
package com.meltarix.portal.account

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.cleaning.AccountRemover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException
import android.accounts.AccountManager as SystemAccountManager

class EueLegacyAccountCleanupUseCase(
    private val accountManager: AccountManager,
    private val accountRemover: AccountRemover,
    private val androidAccountManager: SystemAccountManager,
    private val backgroundDispatcher: CoroutineDispatcher,
) {
    suspend fun shouldRunMigration(): Result<Boolean> = withContext(backgroundDispatcher) {
        runCatchingCancellable {
            getLegacyEueAccounts().isNotEmpty()
        }
    }

    suspend operator fun invoke(): Result<Unit> = withContext(backgroundDispatcher) {
        runCatchingCancellable {
            val legacyAccounts = getLegacyEueAccounts()
            // Removal is sequential, so the first throwing removal stops the loop, leaves later
            // accounts in place and turns the whole run into a failure.
            legacyAccounts.forEach { account ->
                accountRemover.removeAccountOrThrow(account.accountId.uuid)
            }
        }.onSuccess {
            Timber.i("Legacy EUE account cleanup finished successfully")
        }.onFailure { throwable ->
            Timber.e(throwable, "Legacy EUE account cleanup failed")
        }
    }

    /**
     * Because of the short-circuit, only EUE accounts reach isLegacyAccount and its system-account
     * lookup.
     */
    private fun getLegacyEueAccounts(): List<Account2> = accountManager.accounts.filter { account ->
        account.brand == AccountBrand.EUE && isLegacyAccount(account)
    }

    private fun isLegacyAccount(account: Account2): Boolean {
        val systemAccount = try {
            accountManager.getAndroidAccount(account.accountId)
        } catch (exception: AccountUnavailableException) {
            // We can't get system account - assume its invalid and remove it
            return true
        }

        // A refresh_token that is null or whitespace-only marks the account as legacy.
        val userData = androidAccountManager.getUserData(systemAccount, "refresh_token")

        return userData.isNullOrBlank()
    }

    // Like runCatching, but lets coroutine cancellation (other than timeouts) propagate
    private inline fun <T> runCatchingCancellable(action: () -> T): Result<T> = try {
        Result.success(action())
    } catch (exception: TimeoutCancellationException) {
        Result.failure(exception)
    } catch (exception: CancellationException) {
        throw exception
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }
}
