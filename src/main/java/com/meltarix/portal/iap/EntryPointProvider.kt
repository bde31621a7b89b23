/*
 * Builds an entry point identifier string from an EntryPoint, adding a suffix for some accounts.
 */
package com.meltarix.portal.iap

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.premium.EntryPoint

class EntryPointProvider {

    /**
     * For example, an id of "promo" gives "promo_int" when isGMXCom is true and "promo" otherwise.
     */
    fun getEntryPointForAccount(
        account: Account,
        entryPoint: EntryPoint
    ): String {
        // Append the entry Point suffix for the international campaigns
        return entryPoint.entryPointId +
            if (account.isGMXCom) {
                "_int"
            } else {
                ""
            }
    }
}
