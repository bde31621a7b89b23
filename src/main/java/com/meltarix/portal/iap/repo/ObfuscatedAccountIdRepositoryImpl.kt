package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.coroutines.cancellable
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.MailCommunicatorProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ObfuscatedAccountIdRepositoryImpl(
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    private val preferences: Preferences
) : ObfuscatedAccountIdRepository {

    /**
     * Seeded once at construction from accounts that already hold a non-empty id. After that it
     * only grows, and a forced refetch appends the same account again.
     */
    private val _obfuscatedAccountIdUpdated =
        MutableStateFlow(preferences.accounts.filter { account -> account.hasObfuscatedAccountId() })
    override val updatedAccounts = _obfuscatedAccountIdUpdated.asStateFlow()
    /**
     * Recomputed from current preferences on every read, so it reflects accounts added or saved
     * since construction.
     */
    override val hasAccountsThatRequireUpdating: Boolean
        get() = preferences.accounts.any { account -> account.requiresObfuscatedIdUpdate() }

    override val accountsWithoutObfuscatedAccountId: Flow<List<Account>>
        get() = preferences.accountsFlow.map { accounts -> accounts.filter { account -> shouldUpdateObfuscatedAccountId(account) } }

    override fun shouldUpdateObfuscatedAccountId(account: Account) = account.requiresObfuscatedIdUpdate()
    override fun supportsObfuscatedId(account: Account) = account.supportsObfuscatedId()

    override suspend fun getObfuscatedAccountId(account: Account, forceUpdate: Boolean): Result<String> {
        if (!account.supportsObfuscatedId()) {
            return Result.failure(IllegalStateException("Obfuscated Account ID not supported for Acme accounts"))
        }
        // Only reached for supported accounts; an empty stored id counts as missing, so the call
        // falls through to a network fetch.
        if (!forceUpdate && account.hasObfuscatedAccountId()) {
            val cachedValue = account.getCachedObfuscatedAccountId()
            if (cachedValue != null)
                return Result.success(cachedValue)
        }
        // Any exception thrown while fetching or saving becomes a failed Result. This includes an
        // unavailable account, an empty response body or a null id.
        return runCatching {
            fetchObfuscatedAccountId(account.toAccountId()).also { obfuscatedAccount ->
                account.cacheObfuscatedAccountId(obfuscatedAccount)
                // Runs after the id is cached and saved, so collectors receive an account that
                // already carries its id.
                _obfuscatedAccountIdUpdated.update {
                    it.toMutableList().apply { add(account) }
                }
            }
        }.cancellable()
    }

    /**
     * The network call runs on ioDispatcher. A missing body throws with the server's error body
     * text as its message.
     */
    private suspend fun fetchObfuscatedAccountId(accountUuid: AccountId): String {
        val communicator = getCommunicator(accountUuid)
        val userIdObfuscation = withContext(ioDispatcher) {
            communicator.getObfuscatedUserIdForIAP()!!.run {
                body() ?: throw IllegalStateException(errorBody()?.string())
            }
        }
        return userIdObfuscation.obfuscatedUserId
            ?: throw IllegalStateException("Obfuscated account id is null")
    }

    private fun Account.cacheObfuscatedAccountId(obfuscatedAccountId: String) {
        // Mutates the caller's Account instance before persisting it, so the caller sees the new
        // id directly.
        obfuscatedUserIdForIAP = obfuscatedAccountId
        save(preferences)
    }

    private fun Account.getCachedObfuscatedAccountId(): String? {
        // Falls back to the stored preferences copy with the same uuid when this instance lacks
        // the id.
        return obfuscatedUserIdForIAP ?: preferences.getAccount(uuid)?.obfuscatedUserIdForIAP
    }

    private fun Account.requiresObfuscatedIdUpdate(): Boolean {
        return supportsObfuscatedId() && !hasObfuscatedAccountId()
    }

    @JvmName("accountSupportsObfuscatedId")
    private fun Account.supportsObfuscatedId(): Boolean {
        return !isEue && !isGMXCom
    }

    private fun Account.hasObfuscatedAccountId(): Boolean {
        return !obfuscatedUserIdForIAP.isNullOrEmpty()
    }

    @Throws(AccountUnavailableException::class)
    private fun getCommunicator(accountUuid: AccountId): MailCommunicator =
        mailCommunicatorProvider.getMailCommunicator(accountUuid)

}
