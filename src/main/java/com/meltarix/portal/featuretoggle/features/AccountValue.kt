package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences

/**
 * Lets callers resolve an account from Preferences without reversing the call order.
 */
fun Preferences.resolve(accountValue: AccountValue): Account? = accountValue.resolve(this)

/**
 * An account given either as the account itself or by its database id; the id is looked up in
 * [Preferences] only when the account is needed.
 */
sealed class AccountValue {

    abstract fun resolve(preferences: Preferences): Account?

    private class Instance(private val account: Account) : AccountValue() {
        override fun resolve(preferences: Preferences): Account = account
    }

    private class Id(private val accountId: Long) : AccountValue() {
        override fun resolve(preferences: Preferences): Account? = preferences.getAccount(accountId)
    }

    companion object {
        @JvmStatic
        fun from(account: Account): AccountValue = Instance(account)

        @JvmStatic
        fun from(accountId: Long): AccountValue = Id(accountId)
    }
}
