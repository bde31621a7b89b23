package com.meltarix.portal.android.mail.account.manager

import android.content.Context
import com.meltarix.portal.android.mail.account.crashreport.AccountsIllegalStateMonitor
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.data.AccountVariant
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import com.meltarix.portal.android.mail.account.data.processor.AccountDisplayNameResolver
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Abstracts the access to the account data.
 */

class AccountManager(private val appContext: Context, private val preferencesInterface: PreferencesInterface) {
    /**
     * Each read builds a fresh list of new Account2 wrappers from the preferences, so repeated
     * reads never share instances.
     */
    val accounts: List<Account2>
        get() = preferencesInterface.accounts.map { Account2(it) }

    /**
     * The flow emits a newly wrapped list every time the underlying accounts flow emits; the
     * mapping adds no filtering or deduplication.
     */
    val accountsFlow: Flow<List<Account2>>
        get() = preferencesInterface.accountsFlow!!.map { list ->
            list!!.map { interfaceModel ->
                Account2(interfaceModel!!)
            }
        }

    /**
     * Returns the last used account.
     *
     * @return the last used account.
     */
    @Throws(IllegalStateException::class)
    fun getLastUsedAccount(): AccountVariant? {
        // ACCOUNT_ID_INVALID is passed as the fallback, so an unset preference comes back as that
        // sentinel and lands in the second branch.
        val lastUsedAccountId = preferencesInterface.getLastUsedAccountId(ACCOUNT_ID_INVALID)
        return when (lastUsedAccountId) {
            UNIFIED_ACCOUNT_ID -> {
                createUnifiedAccount()
            }
            // An unset last-used id is reported only when accounts exist; with no accounts, null
            // is the expected result and stays silent.
            ACCOUNT_ID_INVALID -> {
                if (preferencesInterface.accounts.isNotEmpty()) {
                    AccountsIllegalStateMonitor.reportIllegalState(preferencesInterface.report("Last used account not set"))
                }
                null
            }
            else -> {
                // Any other id is looked up directly and yields null when that account no longer
                // exists, without reporting.
                createSingleAccount(lastUsedAccountId)
            }
        }
    }

    /**
     * Returns null instead of throwing, so a stale stored id degrades to "no last used account".
     */
    private fun createSingleAccount(lastUsedAccountId: Long): Account2? {
        val interfaceModel = preferencesInterface.getAccount(lastUsedAccountId)
        if (interfaceModel != null) {
            return Account2(interfaceModel)
        }
        return null
    }

    private fun createUnifiedAccount(): AccountVariant? {
        val accounts = accounts
        // A unified account needs at least two accounts; it wraps them as a set, so duplicates
        // collapse.
        if (accounts.size > 1) {
            return UnifiedAccount(accounts.toSet())
        }
        // With exactly one account, unified mode is reported as an illegal state and repaired by
        // storing that account as last used. Later calls then take the single-account path.
        if (accounts.size == 1) {
            AccountsIllegalStateMonitor.reportIllegalState(preferencesInterface.report("Unified account mode can't be used with only one account"))
            accounts.single().also {
                setLastUsedAccount(it)
                return it
            }
        }
        // Zero accounts: reported, and null returned with nothing persisted.
        AccountsIllegalStateMonitor.reportIllegalState(preferencesInterface.report("Unified account mode can't be used without accounts"))
        return null
    }

    fun getLastEnteredAccount(): Account2? {
        val lastEnteredAccountId = preferencesInterface.lastEnteredAccountId
        // Only positive ids are treated as set; zero or negative values, including the sentinels,
        // count as unset and are reported.
        if (lastEnteredAccountId > 0) {
            val interfaceModel = preferencesInterface.getAccount(lastEnteredAccountId)
            if (interfaceModel != null) {
                return Account2(interfaceModel)
            } else {
                // A set id with no matching account is only logged, not reported, unlike the unset
                // case.
                Timber.e("Last entered account isn't found")
            }
        } else {
            AccountsIllegalStateMonitor.reportIllegalState(
                preferencesInterface.report("Last entered account not set")
            )
        }
        return null
    }

    /**
     * Convenience method which returns the "Default account".
     * If no default account is set, this method would return null.
     *
     * @return the default account.
     */
    fun getDefaultAccount(): Account2? {
        val defaultAccountInterfaceModel = preferencesInterface.defaultAccountInterfaceModel
        if (defaultAccountInterfaceModel != null) {
            return Account2(defaultAccountInterfaceModel)
        }
        // Reaching here means no default account exists; this is reported before returning null.
        AccountsIllegalStateMonitor.reportIllegalState(
            preferencesInterface.report("Default account not set")
        )
        return null
    }

    /**
     * Returns the Android account corresponding to the given account id.
     *
     * @param accountId the account id which to query the Android account for.
     * @return the android account.
     * @throws AccountUnavailableException if not found.
     */
    @Throws(AccountUnavailableException::class)
    fun getAndroidAccount(accountId: AccountId): android.accounts.Account {
        val account = preferencesInterface.getAccount(accountId.uuid)
        // Unknown id and an account without an Android account both end in the same exception.
        return account?.androidAccount ?: throw AccountUnavailableException("Account id is unknown")
    }

    /**
     * Returns the account corresponding to the given Android account.
     *
     * @param androidAccount the android account belonging to the account to search for.
     * @return the account or null if not found.
     */
    fun getAccountByAndroidAccount(androidAccount: android.accounts.Account): Account2? {
        val account = preferencesInterface.getAccountByAndroidAccount(androidAccount)

        return account?.let { Account2(it) }
    }

    /**
     * Returns the account corresponding to the given account id.
     *
     * @param accountId the id to the account.
     * @return the account.
     * @throws AccountUnavailableException if not found.
     */
    @Throws(AccountUnavailableException::class)
    fun getAccount(accountId: AccountId): Account2 {
        val account = preferencesInterface.getAccount(accountId.uuid)
        return account?.let { Account2(it) } ?: throw AccountUnavailableException("Account id is invalid")
    }

    /**
     * Returns the account corresponding to the given account id.
     *
     * @param accountId the id to the account.
     * @return the account or null if not found.
     */
    fun getAccountOrNull(accountId: AccountId): Account2? {
        val account = preferencesInterface.getAccount(accountId.uuid)
        return account?.let { Account2(it) }
    }

    /**
     * Returns the account corresponding to the given account id or unified account.
     * @param accountId the id to the account.
     * @return the account/unified account or null if not found.
     */
    fun getAccountOrUnified(accountId: AccountId): AccountVariant? {
        // UNIFIED goes through createUnifiedAccount, which can return a single Account2 or null
        // and may overwrite the stored last used account as a side effect.
        return if (accountId == AccountId.UNIFIED) {
            createUnifiedAccount()
        } else {
            getAccountOrNull(accountId)
        }
    }

    @Throws(AccountUnavailableException::class)
    fun getAccount(uuid: String): Account2 {
        val account = preferencesInterface.getAccount(uuid)
            ?: throw AccountUnavailableException("Account id is invalid")
        return Account2(account)
    }

    /**
     * Returns the account corresponding to the given email
     * address.
     *
     * @param email the email address of the account.
     * @return the account.
     * @throws AccountUnavailableException if not found.
     */
    @Throws(AccountUnavailableException::class)
    fun findAccountByEmail(email: String): Account2 {
        return findAccountByEmailOrNull(email)
            ?: throw AccountUnavailableException("Account id is invalid")
    }

    /**
     * Returns the account corresponding to the given email
     * address.
     *
     * @param email the email address of the account.
     * @return the account or null if not found.
     */
    fun findAccountByEmailOrNull(email: String): Account2? {
        val account = preferencesInterface.getAccountByName(email, null)
        return account?.let { Account2(it) }
    }

    /**
     * Returns the display name for the account corresponding to the given e-mail address.
     *
     * @param accountEmail the e-mail address of the account.
     * @return the account display name.
     */
    fun getAccountDisplayName(accountEmail: String): String {
        // Falls back to the e-mail address itself when the resolver finds no display name, so the
        // result is never null.
        val accountDisplayName = AccountDisplayNameResolver(context = appContext)
            .getAccountDisplayName(accountEmail)
        return accountDisplayName ?: accountEmail
    }

    /**
     * Returns the account corresponding to the given account id.
     *
     * @param accountId the account id.
     * @return the account.
     * @throws AccountUnavailableException if not found.
     */
    @Deprecated("Use [getAccount(AccountId)]")
    @Throws(AccountUnavailableException::class)
    fun getAccount(accountId: Long): Account2 {
        val account = preferencesInterface.getAccount(accountId)
        return account?.let { Account2(it) } ?: throw AccountUnavailableException("Account id is invalid")
    }

    /**
     * Sets the currently used account.
     *
     * @param currentAccount the account to set as the last used account.
     */
    fun setLastUsedAccount(currentAccount: Account2) {
        // Stores the database id, which getLastUsedAccount later compares against the
        // UNIFIED_ACCOUNT_ID and ACCOUNT_ID_INVALID sentinels.
        preferencesInterface.setLastUsedAccountId(currentAccount.accountId.databaseId)
    }

    companion object {
        /**
         * Negative sentinels stored in place of a real id; they must not collide with real account
         * ids.
         */
        private const val UNIFIED_ACCOUNT_ID = -100L
        private const val ACCOUNT_ID_INVALID = -333L
        private const val ACCOUNT_ID_INVALID_ERROR_MESSAGE = "Account id is invalid"
    }
}
