/*
 * Gives read-only access to an account's name, fetched from the account on each access.
 */
package com.meltarix.portal.android.mail.account.data.store

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

class PersonalDataStore(
    private val accountInterfaceJava: AccountInterfaceJava,
) {

    val name: String
        get() = accountInterfaceJava.getName()
}
