/*
 * Adapts an AccountInterfaceJava to typed Kotlin properties. Each getter reads the wrapped object
 * on every access, so the values follow that object rather than a snapshot taken at construction.
 */
package com.meltarix.portal.android.mail.account.data

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

class Account2 @Deprecated("")
constructor(val accountInterfaceJava: AccountInterfaceJava) : AccountVariant {

    /**
     * Throws NullPointerException when the wrapped uuid is null.
     */
    val accountId: AccountId
        get() = AccountId(accountInterfaceJava.uuid!!, accountInterfaceJava.id)

    val firstName: String
        get() = accountInterfaceJava.firstName

    val lastName: String
        get() = accountInterfaceJava.lastName

    val number: Int
        get() = accountInterfaceJava.accountNumber

    val email: String?
        get() = accountInterfaceJava.email

    val brand: AccountBrand
        get() = AccountBrand.getFromInt(accountInterfaceJava.brand)

    val loginName: String
        get() = accountInterfaceJava.loginName

    val countryCodeIso: String
        get() = accountInterfaceJava.countryCodeIso

    /**
     * Builds a new AccountCapabilities from the current email, brand and country on each read.
     */
    val capabilities: AccountCapabilities
        get() = AccountCapabilities(email, brand, countryCodeIso)

    /**
     * Identity is accountId alone, meaning uuid plus database id; names, email and the other
     * fields are ignored, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return accountId == (other as? Account2)?.accountId
    }

    override fun hashCode(): Int {
        return accountId.hashCode()
    }
}
