/*
 * Contract for the account store. It exposes the backing SharedPreferences and the accounts as an
 * array, a StateFlow and a collection. It offers lookups by uuid, id, name or Android Account, and
 * changes to the default, last-used and stored accounts.
 */
package com.meltarix.portal.android.mail.account.interfaces

import android.accounts.Account
import android.content.SharedPreferences
import kotlinx.coroutines.flow.StateFlow

interface PreferencesInterface {
    val preferences: SharedPreferences
    val defaultPreferences: SharedPreferences
    val lastEnteredAccountId: Long
    val lastEnteredAccountUuid: String?
    val accounts: Array<out AccountInterfaceJava>
    /**
     * The flow, its list and each element are nullable, so collectors must handle null at every
     * level.
     */
    val accountsFlow: StateFlow<List<AccountInterfaceJava?>?>?
    val availableAccounts: Collection<AccountInterfaceJava>?
    fun getAccount(uuid: String?): AccountInterfaceJava?
    fun getAccount(accountId: Long): AccountInterfaceJava?
    fun getAccountByName(userName: String?): AccountInterfaceJava?
    fun getAccountByName(userName: String?, currentAccount: AccountInterfaceJava?): AccountInterfaceJava?
    fun getAccountByAndroidAccount(account: Account?): AccountInterfaceJava?
    val defaultAccountInterfaceModel: AccountInterfaceJava?
    fun setDefaultAccountInterfaceModel(defaultAccount: AccountInterfaceJava?)
    fun deleteAccount(account: AccountInterfaceJava?)
    fun setLastUsedAccountId(accountId: Long)
    fun getLastUsedAccountId(defaultValue: Long): Long
    fun deleteAllAccounts()
    fun removeAccountFromPreferences(accountUuid: String?)
    fun addNewAccount(newCreatedAccount: AccountInterfaceJava?)
    fun addAccountForTesting(account: AccountInterfaceJava?)
}
