/*
 * Presents an account's contact-sync flag as read-write and its calendar-sync flag as read-only,
 * with each access delegating to the account object instead of storing a value.
 */
package com.meltarix.portal.android.mail.account.data.store

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

class DavDataStore(
    private val accountInterfaceJava: AccountInterfaceJava,
) {

    var canUseContactSync: Boolean
        get() = accountInterfaceJava.canUseContactSync()
        set(value) {
            accountInterfaceJava.setCanUseContactSync(value)
        }

    // Calendar sync can only be read, not set
    val canUseCalendarSync: Boolean
        get() = accountInterfaceJava.canUseCalendarSync()
}
