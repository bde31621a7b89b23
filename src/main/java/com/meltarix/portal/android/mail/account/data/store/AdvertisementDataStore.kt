/*
 * Exposes an account's transparency-and-consent and additional-consent strings as read-write
 * properties that read from and write straight through to the account object, holding no copy
 * here.
 */
package com.meltarix.portal.android.mail.account.data.store

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

class AdvertisementDataStore(
    private val accountInterfaceJava: AccountInterfaceJava,
) {
    var transparencyAndConsentString: String?
        get() = accountInterfaceJava.getTcString()
        set(value) {
            accountInterfaceJava.setTcString(value)
        }

    var additionalConsentString: String?
        get() = accountInterfaceJava.getAcString()
        set(value) {
            accountInterfaceJava.setAcString(value)
        }
}
