/*
 * Removes the account uuid from the stored unsynced-accounts set on success and adds it on
 * failure, treating a missing set as empty.
 */
package com.meltarix.portal.repository

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSyncSuccessful(isSuccessful: Boolean, accountUuId: String) {
    val existingSet = this[ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS] ?: emptySet()
    val newSet = when (isSuccessful) {
        true -> existingSet.minus(accountUuId)
        false -> existingSet.plus(accountUuId)
    }
    this[ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS] = newSet
}
