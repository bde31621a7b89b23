/*
 * Returns a new map with one account's flag set to the given value.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus

import com.meltarix.portal.android.mail.account.data.AccountId

internal fun Map<AccountId, Boolean>.withValue(
    accountId: AccountId,
    newValue: Boolean,
): Map<AccountId, Boolean> {
    return if (containsKey(accountId)) {
        // Removing the key first moves an existing account to the end of the iteration order.
        this.minus(accountId) + (accountId to newValue)
    } else {
        this + (accountId to newValue)
    }
}
