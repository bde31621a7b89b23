/*
 * Stores and reads key/value data on Android system accounts of one fixed type, keyed by email
 * address. Both accessors resolve the account first, so reading data for an address that has no
 * account creates that account as a side effect.
 */
package com.meltarix.portal.android.mail.account.manager

import android.accounts.Account
import android.accounts.AccountManager
import com.meltarix.portal.android.mail.account.data.exception.AccountCreationException
import timber.log.Timber

/**
 * accountType sets the type of every account that is looked up or created.
 */
class SystemAccountManager(
    private val accountManager: AccountManager,
    private val accountType: String
) {

    @Throws(AccountCreationException::class)
    fun getSystemAccountData(emailAddress: String, key: String): String? {
        return accountManager.getUserData(getAndroidAccount(emailAddress), key)
    }

    @Throws(AccountCreationException::class)
    fun setSystemAccountData(emailAddress: String, key: String, value: String) {
        accountManager.setUserData(getAndroidAccount(emailAddress), key, value)
    }

    private fun getAndroidAccount(emailAddress: String): Account {
        val acc: Account = Account(emailAddress, accountType)

        var androidAccount: Account? = null
        // Account equality compares both name and type, so only an account with this exact address
        // matches.
        for (candidate: Account in accountManager.getAccountsByType(accountType)) {
            if (acc == candidate) {
                androidAccount = candidate
                break
            }
        }

        if (androidAccount == null) {
            // addAccountExplicitly returns false when the account can't be added, and that case
            // becomes the AccountCreationException that both accessors declare.
            val created: Boolean = accountManager.addAccountExplicitly(acc, "", null)
            if (!created) {
                Timber.e("Unable to create account " + acc)
                throw AccountCreationException("Couldn't create account " + acc.type)
            } else {
                androidAccount = acc
            }

        }

        return androidAccount
    }
}
