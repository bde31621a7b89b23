/*
 * Wraps an account interface and reads its name on each getName call.
 */
package com.meltarix.portal.android.mail.account.data

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

class PersonalDataStore(private val accountInterfaceJava: AccountInterfaceJava) {

    fun getName(): String = accountInterfaceJava.name
}
