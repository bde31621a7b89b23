/*
 * Keeps an in-memory registry of accounts built from a comma-separated uuid list in Storage,
 * indexed by uuid in a map and kept in stored order in a linked set, and publishes each list
 * change through a state flow. The selection state (last used id, last entered id, default uuid)
 * lives in the same preferences. Deleting an account recomputes that selection through
 * AccountListState, removes the account from memory, emits the new list, then erases its stored
 * data. Most readers and mutators are synchronized on the instance and lazily load the accounts
 * before use.
 */
package com.meltarix.portal.account

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.meltarix.portal.UuidListHelper
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountListState
import com.meltarix.portal.android.mail.account.manager.delete
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.injection.ComponentProvider

import java.util.Objects

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

open class Preferences(private val context: Context) : PreferencesInterface {

    private val storage: Storage = Storage.getStorage(context)
    /**
     * A null map is the "not loaded yet" marker checked by ensureAccountsLoaded, and loadAccounts
     * always replaces this map and accountsInOrder together.
     */
    var accountsMap: MutableMap<String, Account>? = null
    var accountsInOrder: MutableSet<Account>? = null

    /**
     * Starts empty, and loadAccounts replaces it from init, so collectors see the stored list once
     * construction finishes.
     */
    private val _accountsFlow = MutableStateFlow<List<Account>>(emptyList())
    override val accountsFlow: StateFlow<List<Account>> = _accountsFlow.asStateFlow()

    override val preferences: SharedPreferences
        get() = storage

    override val defaultPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    init {
        ensureAccountsLoaded()
    }

    /**
     * This method is not synchronized itself, so it relies on init or a synchronized caller to
     * avoid loading twice.
     */
    fun ensureAccountsLoaded() {
        if (accountsMap == null) {
            loadAccounts()
        }
    }

    @get:Synchronized
    override val accounts: Array<Account> get() {
        ensureAccountsLoaded()
        // Returns a copy, so callers such as deleteAllAccounts can delete accounts while iterating
        // the result.
        return accountsInOrder!!.toTypedArray()
    }

    /**
     * For example, a stored value "a,b" yields accounts a then b. A missing or empty value yields
     * an empty list. If a uuid repeats, the map keeps only the later Account.
     */
    open fun loadAccounts() {
        accountsMap = HashMap()
        accountsInOrder = LinkedHashSet()
        val accountUuids = preferences.getString("accountUuids", null)
        if (!accountUuids.isNullOrEmpty()) {
            val accountUuidArray = accountUuids.split(",")
            for (accountUuid in accountUuidArray) {
                val account = Account(this, accountUuid)
                addAccount(account)
            }
        }
        notifyAccountListChanged()
    }

    /**
     * This runs after the account has left accountsMap, so the name check below cannot find the
     * account being deleted.
     */
    private fun deleteAccountData(account: Account) {
        val uuids = preferences.getString("accountUuids", "")
        val newUuids = UuidListHelper.delete(uuids ?: "", account.uuid)
        val editor = preferences.edit()
        editor.putString("accountUuids", newUuids)
        editor.apply()
        removeAccountFromPreferences(account.uuid)

        // The platform account is removed only when no remaining available account shares this
        // login name.
        if (getAccountByName(account.unifiedLoginName, null) == null) {
            deleteAndroidAccount(account)
        }
    }

    /**
     * The selection snapshot is taken before the in-memory removal, so AccountListState still sees
     * the full list.
     */
    @Synchronized
    open fun deleteAccount(account: com.meltarix.portal.account.Account) {
        // Snapshot of the selection before removal.
        val currentAccountList = AccountListState.from(
            getLastUsedAccountId(AccountTypes.ACCOUNT_ID_INVALID),
            lastEnteredAccountId,
            defaultAccount?.run { AccountId(Objects.requireNonNull(uuid), id) },
            accountsInOrder
        )
        // This is null when there is no snapshot or when delete produces no state. In both cases
        // all three selection keys are cleared below.
        val newAccountList = currentAccountList?.delete(AccountId(Objects.requireNonNull(account.uuid), account.id))


        accountsMap?.remove(account.uuid)
        accountsInOrder?.remove(account)

        // no resulting state: drop the stored account selection
        if (newAccountList == null) {
            preferences.edit {
                remove(LAST_USED_ACCOUNT_ID_KEY)
                remove(LAST_ENTERED_ACCOUNT_ID_KEY)
                remove(DEFAULT_ACCOUNT_UUID_KEY)
            }
        } else {
            preferences.edit {
                putLong(LAST_USED_ACCOUNT_ID_KEY, newAccountList.lastUsedAccountId)
                putLong(LAST_ENTERED_ACCOUNT_ID_KEY, newAccountList.lastEnteredAccountId)
                putString(DEFAULT_ACCOUNT_UUID_KEY, newAccountList.defaultAccountId.uuid)
            }
        }

        // The list is emitted before the stored data is erased, so observers already miss the
        // account while its entries are being removed.
        notifyAccountListChanged()

        deleteAccountData(account)
    }

    /**
     * The loop runs over the copy returned by accounts. The selection keys are cleared afterwards
     * regardless of what each deletion stored.
     */
    override fun deleteAllAccounts() {
        for (account in accounts) {
            deleteAccount(account)
        }
        preferences.edit {
            remove(LAST_USED_ACCOUNT_ID_KEY)
            remove(LAST_ENTERED_ACCOUNT_ID_KEY)
            remove(DEFAULT_ACCOUNT_UUID_KEY)
        }
    }

    var defaultAccount: Account?
        @Synchronized
        get() {
            ensureAccountsLoaded()
            val defaultAccountUuid = preferences.getString(DEFAULT_ACCOUNT_UUID_KEY, null)
            // If the stored uuid is missing or unknown, the first account in stored order that is
            // not being deleted is used. The result is null only when no such account exists.
            var defaultAccount = defaultAccountUuid?.let { accountsMap!![it] }

            if (defaultAccount == null) {
                val accounts = availableAccounts
                if (accounts.isNotEmpty()) {
                    defaultAccount = accounts.iterator().next()
                }
            }
            return defaultAccount
        }
        set(defaultAccount) {
            preferences.edit {
                putString(
                    DEFAULT_ACCOUNT_UUID_KEY, defaultAccount!!.uuid
                )
            }
        }

    override val defaultAccountInterfaceModel: AccountInterfaceJava?
        get() = defaultAccount

    override fun getLastUsedAccountId(defaultValue: Long): Long {
        return preferences.getLong(LAST_USED_ACCOUNT_ID_KEY, defaultValue)
    }

    override fun setLastUsedAccountId(accountId: Long) {
        // The invalid account id and -1 are reported as a handled crash but are still stored below.
        if (accountId == AccountTypes.ACCOUNT_ID_INVALID || accountId == -1L) {
            ComponentProvider
                .getApplicationComponent()
                .getCrashManager()
                .submitHandledCrash(
                    IllegalArgumentException(
                        "Only valid accountId should be set as last used account id!!" +
                                " Current value is: $accountId"
                    ),
                    null
                )
        }
        Timber.d("setLastUsedAccountId %s", accountId)
        // The lookup result is discarded, so only the preference writes below take effect.
        getAccount(accountId)
        preferences.edit {
            putLong(LAST_USED_ACCOUNT_ID_KEY, accountId)
        }

        // Only positive ids become the last entered account. For example, 7 updates both keys,
        // while 0 or -1 updates only the last used id.
        if (accountId > 0) {
            preferences.edit {
                putLong(LAST_ENTERED_ACCOUNT_ID_KEY, accountId)
            }
        }
    }

    override val lastEnteredAccountId: Long get() {
        return preferences.getLong(
            LAST_ENTERED_ACCOUNT_ID_KEY,
            AccountTypes.ACCOUNT_ID_INVALID
        )
    }

    override val lastEnteredAccountUuid: String get() {
        val account: Account? = getAccount(lastEnteredAccountId)
        // If the last entered id matches no available account, the fixed text "missingAccountUuid"
        // is returned instead of a uuid.
        return account?.uuid ?: "missingAccountUuid"
    }

    /**
     * This does not notify observers. Callers that change the visible list follow it with
     * notifyAccountListChanged.
     */
    fun addAccount(account: Account) {
        accountsInOrder!!.add(account)
        accountsMap!![account.uuid] = account
    }

    @get:Synchronized
    override val availableAccounts: Collection<Account>
        get() {
            // Filters the ordered snapshot and keeps its order. Accounts flagged isInDeleteProcess
            // are never returned by the id, name or Android-account lookups.
            val availableAccounts: MutableList<Account> = ArrayList(accountsMap!!.size)
            for (account in accounts) {
                if (!account.isInDeleteProcess) {
                    availableAccounts.add(account)
                }
            }
            return availableAccounts
        }

    @Synchronized
    override fun getAccount(uuid: String?): Account? {
        ensureAccountsLoaded()
        return accountsMap!![uuid]
    }

    @Synchronized
    override fun getAccount(accountId: Long): Account? {
        // The unified account id never matches an account.
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
            return null
        }
        ensureAccountsLoaded()
        var account: Account? = null

        // This is a linear scan in stored order, and the first account whose id matches wins.
        for (uuidAccount in availableAccounts) {
            if (uuidAccount.id == accountId) {
                account = uuidAccount
                break
            }
        }

        return account
    }

    override fun getAccountByName(userName: String?): Account? {
        var account: Account? = null
        synchronized(this) {

            // The first available account, in stored order, whose username matches is returned. A
            // null userName is passed through to equalsUsername.
            for (anAccount in availableAccounts) {
                if (hasSameUsername(anAccount, userName)) {
                    account = anAccount
                    break
                }
            }
        }

        return account
    }

    @Synchronized
    fun getAccountByName(
        userName: String?,
        currentAccount: Account?
    ): Account? {
        // currentAccount wins when it matches, even if it is not in the list or is being deleted.
        return if (hasSameUsername(currentAccount, userName)) {
            currentAccount
        } else {
            getAccountByName(userName)
        }
    }

    override fun getAccountByName(
        userName: String?,
        currentAccount: AccountInterfaceJava?
    ): AccountInterfaceJava? {
        // An implementation other than Account becomes null through the safe cast, so the lookup
        // falls back to a full scan by name.
        return getAccountByName(userName, currentAccount as? Account)
    }

    override fun getAccountByAndroidAccount(account: android.accounts.Account?): Account? {
        var accountByUsername: Account? = null
        synchronized(this) {

            for (anAccount in availableAccounts) {
                // Matches by equality with each account's platform Account. A null argument finds
                // nothing unless getAndroidAccount returns null.
                if (account == anAccount.getAndroidAccount()) {
                    accountByUsername = anAccount
                    break
                }
            }
        }
        return accountByUsername
    }

    @Synchronized
    fun addNewAccount(newCreatedAccount: com.meltarix.portal.account.Account) {
        ensureAccountsLoaded()
        addAccount(newCreatedAccount)
        notifyAccountListChanged()
    }

    fun notifyAccountListChanged() {
        // The copy keeps later mutations of accountsInOrder out of the emitted value. Because
        // StateFlow skips values equal to the current one, emitting an unchanged list does not
        // notify collectors.
        val accounts = ArrayList(accountsInOrder ?: emptyList())
        _accountsFlow.tryEmit(accounts)
    }

    private fun deleteAndroidAccount(account: Account) {
        val accountManager: AccountManager = AccountManager.get(context)
        // The null callback and handler mean the outcome of the removal is neither awaited nor
        // checked.
        accountManager.removeAccount(
            account.getAndroidAccount(),
            null, null
        )
    }

    override fun removeAccountFromPreferences(accountUuid: String?) {
        // Only the per-account entries are cleared here. The uuid list and the in-memory
        // collections are left untouched.
        storage.removeAllEntriesOfAccountUuid(accountUuid)
    }

    @Synchronized
    fun addAccountForTesting(account: com.meltarix.portal.account.Account) {
        addAccount(account)
        notifyAccountListChanged()
    }

    override fun deleteAccount(account: AccountInterfaceJava?) {
        // These bridges use a hard cast, so the argument must be a non-null Account from this
        // package or the call throws.
        deleteAccount(account as Account)
    }

    override fun addNewAccount(newCreatedAccount: AccountInterfaceJava?) {
        addNewAccount(newCreatedAccount as Account)
    }

    override fun addAccountForTesting(account: AccountInterfaceJava?) {
        addAccountForTesting(account as Account)
    }

    override fun setDefaultAccountInterfaceModel(value: AccountInterfaceJava?) {
        defaultAccount = value as Account
    }

    companion object {
        /**
         * These keys share the Storage-backed preferences with the per-account entries and the
         * "accountUuids" list.
         */
        private const val LAST_USED_ACCOUNT_ID_KEY = "lastUsedAccountId"
        private const val LAST_ENTERED_ACCOUNT_ID_KEY = "lastEnteredAccountId"
        private const val DEFAULT_ACCOUNT_UUID_KEY = "defaultAccountUuid"

        private fun hasSameUsername(account: Account?, userName: String?): Boolean {
            // A null account never matches, which lets getAccountByName pass a missing current
            // account straight through.
            return account != null && account.equalsUsername(userName)
        }
    }
}
